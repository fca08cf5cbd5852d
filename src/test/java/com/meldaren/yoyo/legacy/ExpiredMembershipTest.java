/*
 * Signs member 4, whose membership has expired, in through the account tab against a paid
 * PaidStubServer and waits for RenewSubscriptionFragment to fill the main frame. It then follows
 * the renewal page's server redirect and passes the success location to the web view client. The
 * resulting dialog must show the date one year from today.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.fragments.register.RenewSubscriptionFragment;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.PaidStubServer;

/** A member whose membership has expired signs in: the server answers 216 and the renewal screen opens. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredMembershipTest {

    @Test
    public void anExpiredMemberSigningInIsLedToTheRenewalPage() throws Exception {
        PaidStubServer server = PaidStubServer.start(0);
        // Paid before launch so that the renewal payment succeeds and the page redirects to
        // renew-success.
        server.setPaid(true);
        Screens screens = new Screens();
        try {
            MainActivity activity = screens.launch(server);
            JsonObject member = null;
            // The last member record with id 4 is the one used.
            for (JsonElement each : Screens.data().getAsJsonArray("members")) {
                if (each.getAsJsonObject().get("id").getAsInt() == 4) {
                    member = each.getAsJsonObject();
                }
            }
            tap(waitFor(activity, R.id.nav_layout_account));
            ((EditText) waitFor(activity, R.id.fragment_sign_in_email_edit_text)).setText(member.get("email").getAsString());
            ((EditText) waitFor(activity, R.id.fragment_sign_in_password_edit_text)).setText(member.get("password").getAsString());
            tap(waitFor(activity, R.id.fragment_sign_in_button));
            // The sign-in answer arrives asynchronously, so the fragment in the main frame is
            // polled until it is the renewal fragment.
            waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.activity_main_frame) instanceof RenewSubscriptionFragment);

            // The renewal page serves the expired member; paid, it renews for a year from today.
            WebView page = (WebView) waitFor(activity, R.id.layout_web_view);
            // The server's answer for the renewal page's URL gives the location the page would
            // navigate to.
            String location = Screens.redirect(shadowOf(page).getLastLoadedUrl());
            assertTrue(location, location.contains("members/renew-success"));
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, location);
            String dialog = Screens.dialog();
            // LocalDate.toString gives the ISO yyyy-MM-dd form, so the dialog must show the
            // renewed end date in that form.
            assertTrue(dialog, dialog.contains(LocalDate.now().plusYears(1).toString()));
        } finally {
            screens.close();
            server.stop();
        }
    }
}
