/*
 * Runs the reservation update flow in Robolectric against a paying stub server: it signs in, opens
 * a reservation from data.json, and checks the form page that the WebView is given. The browser's
 * part is done by hand here. Screens.redirect requests the page with an earlier end and then a
 * later end, and each URL the page leads to is handed to the WebView's client. The test then
 * checks the error dialog, and after success it checks both the stored finish date and the one
 * shown. tearDown closes the screens before it stops the server.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitForText;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.models.ReservationModel;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.PaidStubServer;

/** Changing a reservation's end on the server's page, as ReservationUpdateFragment's WebView is led. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ReservationUpdateTest {

    /**
     * One Screens per test; it keeps every activity it starts so that tearDown can close them.
     */
    private final Screens screens = new Screens();
    /**
     * Assigned in the test itself, because the paid flag is set right after start.
     */
    private PaidStubServer server;

    @After
    public void tearDown() {
        // Activities are closed first so that they leave the EventBus, which the tests of one run
        // share.
        screens.close();
        server.stop();
    }

    @Test
    public void aPaidLaterEndIsSavedAndAnEarlierEndIsRefused() throws Exception {
        JsonObject data = Screens.data();
        JsonObject ayse = data.getAsJsonArray("members").get(0).getAsJsonObject();
        // The third reservation in data.json; its dates are filled in from today, so the list text
        // and end are worked out each run.
        JsonObject reservation = data.getAsJsonArray("reservations").get(2).getAsJsonObject();
        // The reservations list shows each by its start, as "dd MMMM yyyy HH:mm".
        String listed = Screens.time(reservation, "startDate").format(DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm", Locale.ENGLISH));
        LocalDateTime end = Screens.time(reservation, "endDate");
        server = PaidStubServer.start(0);
        server.setPaid(true);
        Activity activity = screens.launch(server);
        Screens.signIn(activity, ayse.get("email").getAsString(), ayse.get("password").getAsString());

        // Account → Reservations → the reservation → "Change dates": the page's form shows the current end.
        tap(waitFor(activity, R.id.fragment_account_reservations_button));
        // The matched text view lies two levels below the clickable row, so the tap goes to its
        // grandparent.
        tap((View) waitForText(activity, listed).getParent().getParent());
        tap(waitFor(activity, R.id.fragment_account_reservation_update_button));
        WebView web = (WebView) waitFor(activity, R.id.layout_web_view);
        // Robolectric does not load pages, so the URL the WebView got is fetched directly below.
        String page = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The current end must appear in the page's own "yyyy-MM-dd HH:mm:ss" form, next to an
            // endDate field.
            assertTrue(html, html.contains(end.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
                    && html.contains("name=\"endDate\""));
        }

        // An end before the current one: the page leads to the error, whose reason is shown.
        String error = Screens.redirect(page + "&endDate=" + form(end.minusHours(2)));
        assertTrue(error, error.contains("update-error"));
        // True means the client takes the URL over instead of letting the WebView load it.
        assertTrue(client.shouldOverrideUrlLoading(web, error));
        // "message=" has 8 characters, so the substring starts at the encoded reason, which is
        // decoded before it is compared with the dialog.
        String reason = URLDecoder.decode(error.substring(error.indexOf("message=") + 8), StandardCharsets.UTF_8);
        assertTrue(Screens.dialog().contains(reason));

        // Two hours later, paid: success opens the account, whose detail shows the new end.
        String success = Screens.redirect(page + "&endDate=" + form(end.plusHours(2)));
        assertTrue(success, success.contains("update-success"));
        assertTrue(client.shouldOverrideUrlLoading(web, success));
        // The stored finish is a Date, so the new local end is turned into an instant in the
        // system zone.
        Date newEnd = Date.from(end.plusHours(2).atZone(ZoneId.systemDefault()).toInstant());
        // Polls the model until the app has saved the new end.
        waitUntil(() -> newEnd.equals(new ReservationModel(activity).findById(reservation.get("id").getAsLong()).getFinishDate()));
        tap((View) waitForText(activity, listed).getParent().getParent());
        // The detail shows the end as "dd-MM-yyyy HH:mm", so an end of 12:00 reads as that day's
        // date followed by "12:00".
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(newEnd), ((TextView) waitFor(activity, R.id.fragment_account_reservation_finish_time_text_view)).getText().toString());
    }

    /** The new end as the page's datetime-local field submits it. */
    private static String form(LocalDateTime time) {
        // For 12:30 the field gives "yyyy-MM-dd'T'12:30", and URLEncoder turns each ':' into "%3A"
        // for the query.
        return URLEncoder.encode(time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")), StandardCharsets.UTF_8);
    }
}
