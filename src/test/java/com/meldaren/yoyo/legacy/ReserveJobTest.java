/*
 * Tests reserving and paying from a vehicle's detail in Robolectric, each with its own stub server
 * and Screens, both closed in a finally block. The helpers follow what a person does. signIn waits
 * for stored credits, and openReserve goes from the vehicles tab to the reserve screen and waits
 * for its pickers and server calls. pickTomorrow then sets the four pickers in order. Expected
 * prices are worked out from data.json and compared with the "<float> TRY" text. For payment,
 * openPayment reads the URL given to the WebView, and follow fetches that page and hands the
 * redirect target to the WebView's client, as a device's WebView would.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.confirm;
import static com.meldaren.yoyo.legacy.Screens.data;
import static com.meldaren.yoyo.legacy.Screens.pick;
import static com.meldaren.yoyo.legacy.Screens.records;
import static com.meldaren.yoyo.legacy.Screens.showingDialog;
import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.tapRow;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubs.server.PaidStubServer;
import stubs.server.StubServer;

/**
 * Reserve and pay as ayse@example.com, from a vehicle's detail: the period picked with the day and
 * hour pickers for tomorrow, delivery districts and credits, the server's quote as the price; then
 * the payment page, declined while unpaid, and once paid the confirmation and the drive screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ReserveJobTest {

    /**
     * Every reservation here is made for this day, so prices and URLs follow the weekday the tests
     * run on.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);

    @Test
    public void reserveShowsTheServersQuoteAndRefusesAPeriodThatClashes() throws Exception {
        // A plain StubServer, since this test never reaches payment.
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try {
            Activity activity = signIn(screens, server);
            JsonObject data = data();
            // Expected values come from the vehicle's own record, so they follow any edit to
            // data.json.
            JsonObject egea = records("vehicles", "name", "Fiat Egea").get(0);
            openReserve(activity, "Fiat Egea");
            // A schedule row for each day the day pickers offer, the last one too.
            assertEquals(((Spinner) activity.findViewById(R.id.fragment_reserve_availability_start_day_spinner)).getCount(),
                    ((ViewGroup) activity.findViewById(R.id.fragment_reserve_availability_container)).getChildCount());
            pickTomorrow(activity, "10:00", "13:00");
            // Three hours at the vehicle's hourly price for tomorrow's kind of day.
            boolean weekend = TOMORROW.getDayOfWeek() == DayOfWeek.SATURDAY || TOMORROW.getDayOfWeek() == DayOfWeek.SUNDAY;
            // Hours times the hourly rate: with a weekday rate of 120, rental is 360.0.
            float rental = 3 * egea.getAsJsonObject("pricing").getAsJsonObject("standard").getAsJsonObject("hourly")
                    .get(weekend ? "weekends" : "weekdays").getAsFloat();
            waitForPrice(activity, rental);

            // Delivery to Kadıköy from the district of the vehicle's location, then 50 credits off.
            chooseDistrict(activity, R.id.fragment_reserve_delivery_start_layout, "Kadıköy");
            // The delivery cost is keyed by district ids: the vehicle's location gives the source,
            // and the chosen name gives the target.
            int from = records("locations", "id", egea.get("locationID").getAsString()).get(0).get("districtID").getAsInt();
            int to = records("districts", "name", "Kadıköy").get(0).get("id").getAsInt();
            float delivery = 0;
            for (JsonElement cost : data.getAsJsonObject("delivery").getAsJsonArray("costs")) {
                String districts = cost.getAsJsonObject().get("districts").toString();
                // A cost entry's districts are compared as JSON text in either order, so from 3 to
                // 7 matches "[3,7]" or "[7,3]". With no match, delivery stays 0, and a later match
                // replaces an earlier one.
                if (districts.equals("[" + from + "," + to + "]") || districts.equals("[" + to + "," + from + "]")) {
                    delivery = cost.getAsJsonObject().get("price").getAsFloat();
                }
            }
            waitForPrice(activity, rental + delivery);
            tap(waitFor(activity, R.id.fragment_reserve_credits_layout));
            // Tapping the credits row opens a dialog whose custom view holds the amount field.
            Dialog credits = showingDialog();
            ((EditText) ((ViewGroup) credits.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("50");
            // button1 is the dialog's positive button.
            tap(credits.findViewById(android.R.id.button1));
            // Credits come off the total: 360 + 40 - 50 gives "350.0 TRY".
            waitForPrice(activity, rental + delivery - 50);
            // Finishing the day after, then the same day again: the finish hours follow the start.
            Spinner finishDay = activity.findViewById(R.id.fragment_reserve_availability_finish_day_spinner);
            // Moving the finish to the next day and back rebuilds the finish hours, so the 13:00
            // picked before is gone.
            pick(finishDay, day(TOMORROW.plusDays(1)));
            pick(finishDay, day(TOMORROW));
            // The finish hour is reset to the first hour after the 10:00 start.
            assertEquals("11:00", ((Spinner) activity.findViewById(R.id.fragment_reserve_availability_finish_hour_spinner)).getSelectedItem());

            // data.json blocks the Toyota Corolla Hybrid for maintenance tomorrow 09:00-13:00.
            openReserve(activity, "Toyota Corolla Hybrid");
            pickTomorrow(activity, "10:00", "13:00");
            TextView notAvailable = (TextView) waitFor(activity, R.id.fragment_reserve_not_available_text_view);
            waitUntil(() -> notAvailable.getText().toString().equals("The vehicle is not available at the chosen time."));
            // With the period refused, neither payment nor price is shown.
            assertFalse(activity.findViewById(R.id.fragment_reserve_payment_button).isShown());
            assertFalse(activity.findViewById(R.id.fragment_reserve_price_text_view).isShown());
        } finally {
            screens.close();
            server.stop();
        }
    }

    @Test
    public void payOpensThePaymentPageDeclinesUnpaidAndConfirmsOncePaid() throws Exception {
        // A PaidStubServer starts unpaid here; setPaid(true) below changes what the payment page
        // leads to.
        PaidStubServer server = PaidStubServer.start(0);
        Screens screens = new Screens();
        try {
            Activity activity = signIn(screens, server);
            openReserve(activity, "Fiat Egea");
            pickTomorrow(activity, "10:00", "13:00");
            chooseDistrict(activity, R.id.fragment_reserve_delivery_finish_layout, "Üsküdar");
            // The payment URL carries the period as epoch seconds in the system zone.
            long start = TOMORROW.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
            long end = TOMORROW.atTime(13, 0).atZone(ZoneId.systemDefault()).toEpochSecond();

            // Unpaid: the page leads to its error URL, whose message the app shows; OK goes back.
            String url = openPayment(activity);
            // The fixed start holds the page path, the platform and the access token from sign-in.
            assertTrue(url, url.startsWith(server.url() + "reservations/payment.php?platform=Android&accessToken=token-ayse&"));
            // Only the finish delivery district was chosen, so it is the last parameter after the
            // vehicle and period.
            assertTrue(url, url.endsWith("&vehicleID=" + records("vehicles", "name", "Fiat Egea").get(0).get("id")
                    + "&startDate=" + start + "&endDate=" + end
                    + "&endDeliveryDistrictID=" + records("districts", "name", "Üsküdar").get(0).get("id")));
            follow(activity, url);
            Dialog declined = showingDialog();
            assertTrue(texts(declined.getWindow().getDecorView()).contains("The payment was declined."));
            // The dialog's OK returns to the reserve screen.
            tap(declined.findViewById(android.R.id.button1));
            // A message with a stray percent sign shows as it is.
            openPayment(activity);
            WebView web = activity.findViewById(R.id.layout_web_view);
            // This URL goes straight to the client without the server, to check how the message is
            // decoded.
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "reservations/payment-error?message=Only%2050%%20paid"));
            // confirm gives each shown text on its own line, so the OK button's label follows the
            // message.
            assertEquals("Only 50% paid\nOK\n", confirm());

            // Paid: the confirmation shows the vehicle and the period; its OK opens the drive screen.
            server.setPaid(true);
            follow(activity, openPayment(activity));
            waitFor(activity, R.id.fragment_payment_success_ok_button);
            // The confirmation fields end in a comma, which the pattern includes. format receives
            // milliseconds, hence the "* 1000" below.
            SimpleDateFormat shown = new SimpleDateFormat("d MMMM yyyy HH:mm,", Locale.ENGLISH);
            assertEquals("Fiat Egea", text(activity, R.id.fragment_payment_success_vehicle_name_text_view));
            assertEquals(shown.format(start * 1000), text(activity, R.id.fragment_payment_success_start_date_text_view));
            assertEquals(shown.format(end * 1000), text(activity, R.id.fragment_payment_success_finish_date_text_view));
            tap(waitFor(activity, R.id.fragment_payment_success_ok_button));
            // The drive screen is reached once its vehicle name is shown.
            waitFor(activity, R.id.fragment_drive_vehicle_name_text_view);
        } finally {
            screens.close();
            server.stop();
        }
    }

    @Test
    public void aConfirmationLogsThePurchaseOnceThoughTheScreenTurns() throws Exception {
        PaidStubServer server = PaidStubServer.start(0);
        // Paid from the start, so the first payment already confirms.
        server.setPaid(true);
        Screens screens = new Screens();
        try {
            Activity activity = signIn(screens, server);
            openReserve(activity, "Fiat Egea");
            pickTomorrow(activity, "10:00", "13:00");
            follow(activity, openPayment(activity));
            waitFor(activity, R.id.fragment_payment_success_ok_button);
            // Recreation, as on rotation, rebuilds the confirmation screen.
            screens.recreate(activity);
            // Exactly one "purchase" line may be logged under that tag across both creations.
            assertEquals(1, ShadowLog.getLogsForTag("AppEventsLogger").stream().filter(log -> log.msg.startsWith("purchase")).count());
        } finally {
            screens.close();
            server.stop();
        }
    }

    /**
     * Takes a StubServer, so the paid server fits too.
     */
    private static Activity signIn(Screens screens, StubServer server) throws Exception {
        Activity activity = screens.launch(server);
        Screens.signIn(activity, "ayse@example.com", "yoyo1234");
        // The account screen stores the member's credits, which the credits dialog offers.
        waitUntil(() -> YoyoPreferences.getCredits(activity) > 0);
        return activity;
    }

    private static void openReserve(Activity activity, String vehicle) throws Exception {
        tap(waitFor(activity, R.id.nav_layout_vehicles));
        tap(waitFor(activity, R.id.fragment_vehicles_list_button));
        tapRow((RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view), vehicle);
        tap(waitFor(activity, R.id.fragment_vehicle_detail_reserve_button));
        Spinner finishHour = (Spinner) waitFor(activity, R.id.fragment_reserve_availability_finish_hour_spinner);
        // The finish hour picker gets its adapter once the schedule is in; settle then waits until
        // no server call is on its way.
        waitUntil(() -> finishHour.getAdapter() != null);
        Screens.settle();
    }

    /** Tomorrow from one hour to another, with the four pickers in the order a person uses them. */
    private static void pickTomorrow(Activity activity, String from, String until) throws Exception {
        pick(activity.findViewById(R.id.fragment_reserve_availability_start_day_spinner), day(TOMORROW));
        pick(activity.findViewById(R.id.fragment_reserve_availability_start_hour_spinner), from);
        pick(activity.findViewById(R.id.fragment_reserve_availability_finish_day_spinner), day(TOMORROW));
        pick(activity.findViewById(R.id.fragment_reserve_availability_finish_hour_spinner), until);
    }

    /** A day as the day pickers show it. */
    private static String day(LocalDate day) {
        // java.sql.Date.valueOf gives midnight of that day as a Date, which SimpleDateFormat can
        // format, such as "05 March 2025".
        return new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(Date.valueOf(day));
    }

    private static void chooseDistrict(Activity activity, int layout, String district) throws Exception {
        tap(waitFor(activity, layout));
        tapRow((RecyclerView) showingDialog().findViewById(R.id.dialog_fragment_filter_recycler_view), district);
        // The start and finish layouts show the chosen district in different text views.
        int shown = layout == R.id.fragment_reserve_delivery_start_layout
                ? R.id.fragment_reserve_start_district_text_view : R.id.fragment_reserve_end_district_text_view;
        waitUntil(() -> text(activity, shown).equals(district));
    }

    private static void waitForPrice(Activity activity, float price) throws Exception {
        TextView shown = (TextView) waitFor(activity, R.id.fragment_reserve_price_text_view);
        // Float concatenation prints a decimal, so 300 shows as "300.0 TRY".
        waitUntil(() -> shown.getText().toString().equals(price + " TRY"));
    }

    /** Continue to payment: the URL the payment screen gives its WebView. */
    private static String openPayment(Activity activity) throws Exception {
        tap(waitFor(activity, R.id.fragment_reserve_payment_button));
        WebView web = (WebView) waitFor(activity, R.id.layout_web_view);
        // waitUntil returns the URL as soon as it is not null.
        return waitUntil(() -> shadowOf(web).getLastLoadedUrl());
    }

    /** As a device's WebView: requests the page and hands the URL it leads to to the page's client. */
    private static void follow(Activity activity, String url) throws Exception {
        WebView web = activity.findViewById(R.id.layout_web_view);
        // Screens.redirect fetches the page without following redirects; the client must claim the
        // target by returning true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Screens.redirect(url)));
        // Lets the screen the client opened run on the main looper.
        Screens.idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
