/*
 * Drives the app under Robolectric against a stub server. A member signs in and showsTheAccountOf
 * checks every account page against the stub's own records, read through Screens.records. A token
 * the server refuses is then stored, and opening the account must lead back to sign-in with the
 * token and first name cleared. A second member then signs in and is checked the same way.
 * Expected values are computed from the records rather than written out, so the test follows
 * whatever data the stub server holds.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.records;
import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.fragments.account.AccountFragment;
import com.meldaren.yoyo.legacy.models.UserModel;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The account of a signed-in member: the profile's statistics, the reservations and one's detail,
 * the payments and credits, each the member's own; a token the server refuses signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AccountJobTest {

    private final Screens screens = new Screens();
    private StubServer server;

    /**
     * Runs after each test, even a failed one, so no launched screen or running server carries
     * over into the next test.
     */
    @After
    public void tearDown() {
        screens.close();
        server.stop();
    }

    @Test
    public void eachMemberSeesTheirOwnAccountAndARefusedTokenSignsOut() throws Exception {
        // Port 0 asks the system for any free port.
        server = StubServer.start(0);
        Activity activity = screens.launch(server);
        // records filters the stub's members by their email field; the first match's stored
        // password is what signs in.
        JsonObject ayse = records("members", "email", "ayse@example.com").get(0);
        Screens.signIn(activity, ayse.get("email").getAsString(), ayse.get("password").getAsString());
        showsTheAccountOf(activity, ayse);

        // The server no longer knows the stored token: the account's loads are refused.
        UserModel.saveUserToken(activity, "token-the-server-refuses");
        // Tapping the account tab starts the account loads with the refused token, so the sign-in
        // email field is expected to appear in place of the account pager.
        tap(waitFor(activity, R.id.nav_layout_account));
        waitFor(activity, R.id.fragment_sign_in_email_edit_text);
        // Signing out leaves the token null and the first name an empty string rather than null.
        assertNull(UserModel.getToken(activity));
        assertEquals("", UserModel.getUserFirstName(activity));

        JsonObject jonas = records("members", "email", "jonas@example.com").get(0);
        Screens.signIn(activity, jonas.get("email").getAsString(), jonas.get("password").getAsString());
        showsTheAccountOf(activity, jonas);
    }

    /**
     * Each step starts from the screen the previous step left open, so the order of the checks
     * matters: the name in the bar, the profile, the reservations and one reservation's detail,
     * then payments and credits.
     */
    private void showsTheAccountOf(Activity activity, JsonObject member) throws Exception {
        String id = member.get("id").getAsString();
        ViewPager account = (ViewPager) waitFor(activity, R.id.fragment_account_pager);
        assertEquals(member.get("firstName").getAsString(),
                ((TextView) waitFor(activity, R.id.layout_action_bar_name_text_view)).getText().toString());

        // Profile: once the reservations are in, the card of the latest one still to end, else the empty layout.
        List<JsonObject> reservations = records("reservations", "memberID", id);
        // Sorted by the startDate text, descending, to give the app's latest-first order; this
        // same sorted list serves the card check, the list check and indexOf below.
        reservations.sort(Comparator.comparing((JsonObject r) -> r.get("startDate").getAsString()).reversed());
        // The expected card is the first reservation in that order with no status field and an end
        // time after now; any status at all rules a reservation out.
        JsonObject active = reservations.stream().filter(r -> !r.has("status")
                && Screens.time(r, "endDate").isAfter(LocalDateTime.now())).findFirst().orElse(null);
        if (active == null) {
            waitFor(activity, R.id.fragment_account_profile_no_reservation_container_layout);
        } else {
            assertEquals(vehicle(active).get("name").getAsString(), text(waitFor(activity,
                    R.id.fragment_account_profile_current_reservation_container_layout),
                    R.id.fragment_account_profile_current_reservation_name_text_view));
        }

        // Profile: one statistics page for each of the member's statistics.
        ViewPager statistics = (ViewPager) waitFor(activity, R.id.fragment_account_profile_statistics_view_pager);
        List<String> shown = new ArrayList<>();
        // Each page is selected without animation and the looper is idled, so the page's views
        // exist before texts reads them.
        for (int page = 0; page < statistics.getAdapter().getCount(); page++) {
            statistics.setCurrentItem(page, false);
            Screens.idle();
            shown.add(texts(statistics));
        }
        List<String> expected = new ArrayList<>();
        for (JsonElement statistic : member.getAsJsonArray("statistics")) {
            expected.add(statistic.getAsJsonObject().get("label").getAsString());
            expected.add(statistic.getAsJsonObject().get("value").getAsString());
        }
        // The pages must number as many as the statistics, and every label and value must appear
        // followed by a newline in the joined page texts.
        assertEquals(member.getAsJsonArray("statistics").size(), shown.size());
        expected.forEach(text -> assertTrue(text + " in " + shown, String.join("", shown).contains(text + "\n")));

        // Reservations, latest start first, by vehicle name; the latest one with a payment opens.
        tap(waitFor(activity, R.id.fragment_account_reservations_button));
        // After the tap, the pager is also set straight to the reservations position without
        // animation, so the list page is the current one.
        account.setCurrentItem(AccountFragment.POSITION_RESERVATIONS, false);
        RecyclerView list = (RecyclerView) waitFor(activity, R.id.layout_recycler_view);
        // Rows arrive asynchronously, so the names are read only once there is one row per
        // reservation.
        waitUntil(() -> list.getChildCount() == reservations.size());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.layout_reservation_list_item_name_text_view));
        }
        assertEquals(reservations.stream().map(r -> vehicle(r).get("name").getAsString()).collect(Collectors.toList()),
                names);

        // get() throws NoSuchElementException unless at least one of the member's reservations has
        // a payment.
        JsonObject paid = reservations.stream().filter(r -> !payments(r.get("id").getAsString()).isEmpty())
                .findFirst().get();
        // The index in the sorted list is also the row's position, since the name check above
        // proved both orders match.
        tap(list.getChildAt(reservations.indexOf(paid)));
        View detail = waitFor(activity, R.id.fragment_account_reservation_name_text_view).getRootView();
        JsonObject vehicle = vehicle(paid);
        assertEquals(vehicle.get("name").getAsString(), text(detail, R.id.fragment_account_reservation_name_text_view));
        // The model line is the brand name and the model name joined by one space, each looked up
        // from its id.
        assertEquals(name("brands", vehicle.get("brandID")) + " " + name("models", vehicle.get("modelID")),
                text(detail, R.id.fragment_account_reservation_model_text_view));
        assertEquals(name("locations", paid.get("startLocationID")),
                text(detail, R.id.fragment_account_reservation_start_location_text_view));
        assertEquals(name("locations", paid.get("endLocationID")),
                text(detail, R.id.fragment_account_reservation_finish_location_text_view));
        // The start time is shown in dd-MM-yyyy HH:mm form, with the day first and a 24-hour
        // clock.
        assertEquals(Screens.time(paid, "startDate")
                        .format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm")),
                text(detail, R.id.fragment_account_reservation_start_time_text_view));
        String currency = Utils.getCurrencySymbol(activity);
        RecyclerView detailPayments = (RecyclerView) detail.findViewById(R.id.fragment_account_reservation_payment_recycler_view);
        // Both sides become "description | amount symbol" strings, so the records and the shown
        // rows compare as plain lists.
        assertEquals(rows(payments(paid.get("id").getAsString()), currency), rows(detailPayments));
        // Back leaves the detail for the account screen, where the payments button is tapped next.
        activity.onBackPressed();

        // Payments, newest first, and the credits that can still be spent.
        tap(waitFor(activity, R.id.fragment_account_payments_button));
        ((ViewPager) waitFor(activity, R.id.fragment_account_pager)).setCurrentItem(AccountFragment.POSITION_PAYMENT, false);
        ViewGroup container = (ViewGroup) waitFor(activity, R.id.fragment_account_payment_container);
        List<JsonObject> payments = records("payments", "memberID", id);
        payments.sort(Comparator.comparing((JsonObject p) -> p.get("creationDate").getAsString()).reversed());
        // Payment rows also arrive later; the comparison waits until there is one row per payment.
        waitUntil(() -> container.getChildCount() == payments.size());
        assertEquals(rows(payments, currency), rows(container));
        // Only credits whose expiration is after now count, and their availableAmount values are
        // summed, so unexpired amounts of 20.0 and 15.5 give 35.5. The sum is cast to float for
        // Utils.parseNumber and followed by a space and the currency symbol.
        double credits = records("credits", "memberID", id).stream()
                .filter(c -> Screens.time(c, "expirationDate").isAfter(LocalDateTime.now()))
                .mapToDouble(c -> c.get("availableAmount").getAsDouble()).sum();
        assertEquals(Utils.parseNumber((float) credits) + " " + currency,
                text(activity.getWindow().getDecorView(), R.id.fragment_account_payment_available_credits_text_view));
    }

    private static List<JsonObject> payments(String reservation) {
        return records("payments", "reservationID", reservation);
    }

    /**
     * get(0) expects the reservation's vehicleID to match a vehicle record.
     */
    private static JsonObject vehicle(JsonObject reservation) {
        return records("vehicles", "id", reservation.get("vehicleID").getAsString()).get(0);
    }

    /**
     * Turns an id field such as brandID into the name of the record with that id in the given
     * list.
     */
    private static String name(String list, JsonElement id) {
        return records(list, "id", id.getAsString()).get(0).get("name").getAsString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Builds the expected rows from the records in the same "description | amount symbol" form
     * that the view overload below reads from the screen.
     */
    private static List<String> rows(List<JsonObject> payments, String currency) {
        return payments.stream().map(p -> p.get("description").getAsString() + " | "
                + p.get("amount").getAsString() + " " + currency).collect(Collectors.toList());
    }

    /**
     * Reads each child's name and price texts, joined by " | ", so that these rows match the
     * record-built ones.
     */
    private static List<String> rows(ViewGroup list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.layout_payment_list_item_name_text_view) + " | "
                    + text(list.getChildAt(i), R.id.layout_payment_list_item_price_text_view));
        }
        return rows;
    }
}
