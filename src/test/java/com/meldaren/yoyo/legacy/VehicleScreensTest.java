/*
 * Checks the vehicle screens of MainActivity in Robolectric on a fixed 360 by 760 dp screen
 * against a StubServer, with each expected name, text and count worked out from the same JSON the
 * server is given. Each test gets a fresh server, data and activity in launch, and close stops
 * them, clears the process-wide VehicleFilterHelper singleton and restores the default time zone
 * that timeOfDay may change. The private helpers at the end query that JSON: vehicles keeps only
 * records whose status is active, names returns their names sorted so they can be compared with
 * the list rows' key sets, busy works out overlaps with reservations and blocked periods, and card
 * builds the lines a list row or map card should contain.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.rows;
import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitForText;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.common.Utils;
import com.meldaren.yoyo.legacy.services.VehicleFilterHelper;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The vehicle screens as the app joins them, from the launcher against the server replacement:
 * browsing (list, map, date filter), the filter screen, the tag finder and a vehicle's detail.
 * What they should show is worked out from stubs/server/data.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class VehicleScreensTest {

    /**
     * Owns the launched activity; closed after each test.
     */
    private final Screens screens = new Screens();
    private StubServer server;
    private MainActivity activity;
    private JsonObject data;
    /**
     * Captured when the test instance is built, before any test moves the default zone, so close
     * can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void launch() throws Exception {
        server = StubServer.start(0);
        // The JSON every expected value in these tests is computed from.
        data = Screens.data();
        activity = screens.launch(server);
    }

    @After
    public void close() {
        screens.close();
        server.stop();
        // The filters are the process's, shared by the tests of one run.
        VehicleFilterHelper.getInstance().clearFilters();
        // timeOfDay changes the JVM default zone, which LocalDate.now and SimpleDateFormat read,
        // so it must not carry into later tests.
        TimeZone.setDefault(zone);
    }

    @Test
    public void browseListsTheVehiclesMarksTheirLocationsAndLeavesOutTheBusyOnes() throws Exception {
        // The list tab: each vehicle with its model, location and today's prices.
        Map<String, String> rows = listTab();
        // Set equality: every active vehicle has exactly one row and no other rows exist.
        assertEquals(names(vehicle -> true), rows.keySet());
        for (JsonObject vehicle : vehicles(vehicle -> true)) {
            List<String> row = lines(rows.get(str(vehicle, "name")));
            // Each line card builds must be a whole line of the row's text; the row is printed
            // when the check fails.
            assertTrue(row.toString(), row.containsAll(card(vehicle)));
            // The model line is the brand name, a space, then the model name.
            assertTrue(row.toString(), row.contains(str(byId("brands", vehicle, "brandID"), "name") + " "
                    + str(byId("models", vehicle, "modelID"), "name")));
        }

        // The map tab: a marker on each location with vehicles, whose tap shows one of them.
        tap(waitFor(activity, R.id.fragment_vehicles_map_button));
        // Locations with no active vehicle are skipped, since no marker is expected there.
        for (JsonObject location : objects("locations")) {
            List<JsonObject> there = vehicles(vehicle -> vehicle.get("locationID").equals(location.get("id")));
            if (!there.isEmpty()) {
                Screens.tapMap(waitFor(activity, R.id.fragment_vehicle_map_frame),
                        number(location, "latitude"), number(location, "longitude"));
                List<String> card = lines(texts(waitFor(activity, R.id.fragment_vehicle_map_vehicle_layout)));
                // anyMatch, because a tap on a location shows the card of only one of its
                // vehicles.
                assertTrue(card.toString(), there.stream().anyMatch(vehicle -> card.containsAll(card(vehicle))));
            }
        }

        // The date filter: From, the wheels to tomorrow 10:00, on to the end an hour later, OK;
        // chosen on the map before, a location all of whose vehicles are busy then.
        LocalDateTime from = LocalDate.now().plusDays(1).atTime(10, 0);
        // This assertion checks the data itself: every active vehicle at location 1 must be busy
        // in the chosen hour, or the map step below would test nothing.
        JsonObject taken = byId("locations", 1);
        assertTrue(vehicles(vehicle -> vehicle.get("locationID").equals(taken.get("id"))).stream()
                .allMatch(vehicle -> busy(vehicle, from, from.plusHours(1))));
        Screens.tapMap(waitFor(activity, R.id.fragment_vehicle_map_frame),
                number(taken, "latitude"), number(taken, "longitude"));
        tap(waitFor(activity, R.id.fragment_vehicle_map_filter_from_layout));
        pick((ViewGroup) waitFor(activity, R.id.fragment_vehicle_map_date_time_wheel_start), from);
        // Two OK taps: the first moves on from the start wheels to the end, the second confirms
        // the range.
        tap(waitFor(activity, R.id.activity_main_date_filter_ok_layout));
        tap(waitFor(activity, R.id.activity_main_date_filter_ok_layout));
        // Uses the same one-hour window as the filter; the strict inequality below checks that the
        // filter really removes vehicles.
        Set<String> free = names(vehicle -> !busy(vehicle, from, from.plusHours(1)));
        assertTrue(free.size() < rows.size());
        tap(waitFor(activity, R.id.fragment_vehicles_list_button));
        RecyclerView list = (RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view);
        // Waits until the adapter holds as many items as there are free vehicles, so the rows read
        // belong to the filtered list.
        waitUntil(() -> list.getAdapter().getItemCount() == free.size());
        assertEquals(free, listTab().keySet());

        // Back on the map, another date pick cancelled: no card of the location left out.
        tap(waitFor(activity, R.id.fragment_vehicles_map_button));
        tap(waitFor(activity, R.id.fragment_vehicle_map_filter_from_info_layout));
        tap(waitFor(activity, R.id.activity_main_date_filter_cancel));
        // After the cancel no vehicle card is shown for the location chosen before.
        assertFalse(activity.findViewById(R.id.fragment_vehicle_map_vehicle_layout).isShown());
    }

    @Test
    public void filterListsTheVehiclesOfTheLocationAndFuelChosenUntilCleared() throws Exception {
        // Vehicles hold their fuel as the filter's tag string, so fuelTypeID is compared with the
        // tag field, not with a numeric id.
        JsonObject location = byId("locations", 2);
        JsonObject fuel = filter("fuelTypes", "diesel");
        Set<String> matching = names(vehicle -> vehicle.get("locationID").equals(location.get("id"))
                && vehicle.get("fuelTypeID").equals(fuel.get("tag")));

        tap(waitFor(activity, R.id.layout_action_bar_search_button));
        // false closes this dialog with its cancel button; the fuel dialog below is closed with
        // the back key instead.
        choose(R.id.fragment_filter_location_layout, str(location, "name"), false);
        // The fuel dialog closed with the back key: the screen shows that choice too.
        choose(R.id.fragment_filter_fuel_layout, str(fuel, "name"), true);
        assertEquals(str(location, "name"), text(R.id.filter_fragment_location_selection_text));
        assertEquals(str(fuel, "name"), text(R.id.filter_fragment_fuel_selection_text));
        tap(waitFor(activity, R.id.layout_action_bar_search_apply_button));
        assertListed(matching);

        // Back to the vehicles, whose map tab clears the filter.
        tap(waitFor(activity, R.id.layout_action_bar_back_button));
        tap(waitFor(activity, R.id.layout_action_bar_back_button));
        // Clearing on the map must bring back every active vehicle, which the count and names
        // below check.
        tap(waitFor(activity, R.id.fragment_vehicle_map_clear_filter_button));
        tap(waitFor(activity, R.id.fragment_vehicles_list_button));
        RecyclerView all = (RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view);
        waitUntil(() -> all.getAdapter().getItemCount() == vehicles(vehicle -> true).size());
        assertEquals(names(vehicle -> true), listTab().keySet());
    }

    @Test
    public void filterDatesOfferFinishesAfterTheStartAndKeepTheFinishChosen() throws Exception {
        // At 23:10 the first finish day of a start today is tomorrow; a start two days on, at
        // 10:00, with the finish the same day, may finish from 11:00.
        timeOfDay(23, 10);
        tap(waitFor(activity, R.id.layout_action_bar_search_button));
        tap(waitFor(activity, R.id.fragment_filter_date_switch));
        Spinner startDay = (Spinner) waitFor(activity, R.id.fragment_reserve_availability_start_day_spinner);
        Screens.pick(startDay, String.valueOf(startDay.getItemAtPosition(2)));
        Screens.pick((Spinner) waitFor(activity, R.id.fragment_reserve_availability_start_hour_spinner), "10:00");
        Spinner finishDay = (Spinner) waitFor(activity, R.id.fragment_reserve_availability_finish_day_spinner);
        Spinner finishHour = (Spinner) waitFor(activity, R.id.fragment_reserve_availability_finish_hour_spinner);
        // The finish day follows the start day, and its first hour is one hour after the 10:00
        // start.
        assertEquals(startDay.getSelectedItem(), finishDay.getSelectedItem());
        assertEquals("11:00", finishHour.getItemAtPosition(0));

        // Back at noon, the filter kept from a day now past: the finish day chosen is the filter's.
        tap(waitFor(activity, R.id.layout_action_bar_back_button));
        timeOfDay(12, 10);
        // Puts the filter's start day at yesterday in the form of day, full month name, year and
        // full weekday in US English, so the day kept is already past when the filter screen
        // opens.
        VehicleFilterHelper.getInstance().setStartDateDay(new SimpleDateFormat("dd MMMM yyyy EEEE", Locale.US)
                .format(Timestamp.valueOf(LocalDate.now().minusDays(1).atTime(10, 0))));
        VehicleFilterHelper.getInstance().setEndDateDay(VehicleFilterHelper.getInstance().getStartDateDay());
        tap(waitFor(activity, R.id.layout_action_bar_search_button));
        Spinner finish = (Spinner) waitFor(activity, R.id.fragment_reserve_availability_finish_day_spinner);
        // Choosing the second finish day must update the helper's end day, and both must use the
        // same string form.
        Screens.pick(finish, String.valueOf(finish.getItemAtPosition(1)));
        assertEquals(finish.getSelectedItem(), VehicleFilterHelper.getInstance().getEndDateDay());
    }

    @Test
    public void tagFinderListsTheVehiclesOfTheTagChosen() throws Exception {
        // Tag names are looked up by tag in the filters section, the same way the finder labels
        // them.
        String family = str(filter("tags", "family"), "name");
        String city = str(filter("tags", "city"), "name");
        tap(waitFor(activity, R.id.layout_action_bar_finder_button));
        showTags(family);
        // tags splits on commas with no trimming, so "family,city" gives [family, city] and
        // matches both tags exactly.
        assertListed(names(vehicle -> tags(vehicle).contains("family")));

        // Back in the finder, the tag chosen before is taken off and another one chosen.
        tap(waitFor(activity, R.id.layout_action_bar_back_button));
        // The expected list is that of city alone, so tapping family again must deselect it.
        showTags(family, city);
        assertListed(names(vehicle -> tags(vehicle).contains("city")));
    }

    @Test
    public void vehicleDetailShowsPricesAndSpecsSharesAndAsksToSignInToReserve() throws Exception {
        JsonObject vehicle = byId("vehicles", 102);
        // The group supplies the minimum age, driving experience and provision amount shown on the
        // detail.
        JsonObject group = byId("groups", vehicle, "groupID");
        JsonObject prices = vehicle.getAsJsonObject("pricing").getAsJsonObject("standard");
        String currency = Utils.getCurrencySymbol(activity);
        List<String> expected = new ArrayList<>(Arrays.asList(str(vehicle, "name"), str(vehicle, "description"),
                str(vehicle, "manufactureYear"), str(byId("colors", vehicle, "colorID"), "name"),
                str(vehicle, "tyreType"), str(vehicle, "accessories"),
                str(filter("gearTypes", str(vehicle, "gearTypeID")), "name"),
                str(filter("fuelTypes", str(vehicle, "fuelTypeID")), "name"),
                str(filter("categories", str(vehicle, "categoryID")), "name"),
                str(group, "minimumAge"), str(group, "minimumDrivingExperience")));
        // The insurance limit is rounded to a whole number: 1499.6 becomes 1500, shown as "1500 "
        // and the currency symbol.
        expected.add(Math.round(number(vehicle, "insuranceLimit")) + " " + currency);
        expected.add(str(group, "provisionAmount") + " " + currency);
        // The distance fee is looked up by the vehicle's fuelTypeID and printed through
        // Float.toString, so 2 shows as "2.0", unlike money, which gives "2".
        float distanceFee = Float.parseFloat(str(prices.getAsJsonObject("distance"), str(vehicle, "fuelTypeID")));
        expected.add(distanceFee + " " + currency + " / km");
        for (String kind : new String[]{"hourly", "daily", "nightly"}) {
            expected.add(money(str(prices.getAsJsonObject(kind), "weekdays")));
            expected.add(money(str(prices.getAsJsonObject(kind), "weekends")));
        }

        // Called only to open the list tab; its rows are not used here.
        listTab();
        RecyclerView list = (RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view);
        tap(Screens.row(list, str(vehicle, "name")));
        waitFor(activity, R.id.fragment_vehicle_detail_name_text_view);
        // Every text on the screen, split into lines; each expected value must equal a whole line.
        List<String> shown = lines(texts(activity));
        for (String text : expected) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }

        tap(waitFor(activity, R.id.fragment_vehicle_detail_share_button));
        // Robolectric records the started intent instead of opening a chooser, so it can be
        // checked here.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The record's url holds a {base} placeholder that is replaced with this server's url.
        assertEquals(str(vehicle, "name") + ": " + str(vehicle, "url").replace("{base}", server.url()),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // The test never signs in, so reserving must lead to the sign-in form.
        tap(waitFor(activity, R.id.fragment_vehicle_detail_reserve_button));
        waitFor(activity, R.id.fragment_sign_in_email_edit_text);
        waitFor(activity, R.id.fragment_sign_in_button);
    }

    // The list tab's rows by the vehicle's name.
    private Map<String, String> listTab() throws InterruptedException {
        tap(waitFor(activity, R.id.fragment_vehicles_list_button));
        // Rows are keyed by vehicle name, so two vehicles with the same name would collapse into
        // one key.
        return rows((RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view));
    }

    // The list the filter screen and the tag finder open comes to hold just these vehicles.
    private void assertListed(Set<String> names) throws InterruptedException {
        RecyclerView list = (RecyclerView) waitFor(activity, R.id.layout_recycler_view);
        // Waits for the count to match before reading rows, so a list still loading does not give
        // a partial key set.
        waitUntil(() -> list.getAdapter().getItemCount() == names.size());
        assertEquals(names, rows(list).keySet());
    }

    // In the tag finder, taps the tags with the names, then shows their vehicles.
    private void showTags(String... names) throws InterruptedException {
        for (String name : names) {
            // Taps the parent of the text view, which is the row, rather than the label itself.
            tap((View) waitForText(activity, name).getParent());
        }
        tap(waitFor(activity, R.id.fragment_tag_show_button));
    }

    // Turns the wheels of the picker (day, hour, minute) to the time on the quarter hour.
    private static void pick(ViewGroup picker, LocalDateTime time) {
        NumberPicker day = (NumberPicker) picker.getChildAt(0);
        NumberPicker hour = (NumberPicker) picker.getChildAt(1);
        NumberPicker minute = (NumberPicker) picker.getChildAt(2);
        String label = new SimpleDateFormat("EEE dd MMM", Locale.getDefault()).format(Timestamp.valueOf(time));
        // Turns the day wheel forward at most twice until its label matches; the assertion below
        // fails if tomorrow was not reached.
        for (int i = 0; i < 2 && !label.equals(day.getDisplayedValues()[day.getValue()]); i++) {
            Screens.turn(day, 1);
        }
        // Turns by the difference: a wheel at 14 turns by -4 to reach 10.
        Screens.turn(hour, time.getHour() - hour.getValue());
        // The minute wheel counts quarter hours: 10:00 is 0 and 10:45 is 3, and 10:50 would round
        // down to 3.
        Screens.turn(minute, time.getMinute() / 15 - minute.getValue());
        assertEquals(label, day.getDisplayedValues()[day.getValue()]);
        assertEquals(time.getHour(), hour.getValue());
        assertEquals(time.getMinute() / 15, minute.getValue());
    }

    // In a filter dialog the layout opens, taps the row with the text, then done or the back key.
    private void choose(int layout, String text, boolean back) throws InterruptedException {
        tap(waitFor(activity, layout));
        Dialog dialog = Screens.showingDialog();
        tap((View) waitForText(dialog.getWindow().getDecorView(), text).getParent());
        if (back) {
            dialog.onBackPressed();
            // Lets pending work settle after the back key before the screen is read.
            Screens.idle();
        } else {
            tap(dialog.findViewById(R.id.dialog_fragment_filter_cancel_button));
        }
    }

    private String text(int id) throws InterruptedException {
        return ((TextView) waitFor(activity, id)).getText().toString();
    }

    // Puts the time of day at hour:minute, by the default time zone (put back after the test).
    private static void timeOfDay(int hour, int minute) {
        // The offset in minutes that makes local time equal hour:minute: with UTC at 20:00, 23:10
        // gives 1390 - 1200 = 190. The +1440 and second % keep the result in 0..1439 even though
        // Java's % can return a negative value.
        long minutes = ((hour * 60 + minute - System.currentTimeMillis() / 60000) % 1440 + 1440) % 1440;
        // 190 minutes becomes "GMT+03:10".
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT+%02d:%02d", minutes / 60, minutes % 60)));
    }

    // A vehicle's name, location and today's prices, as its row and its map card show them.
    private List<String> card(JsonObject vehicle) {
        JsonObject prices = vehicle.getAsJsonObject("pricing").getAsJsonObject("standard");
        List<String> texts = new ArrayList<>(Arrays.asList(str(vehicle, "name"),
                str(byId("locations", vehicle, "locationID"), "name")));
        // Short-term vehicles show today's hourly, daily and nightly prices at the weekday or
        // weekend rate; others show the weekday daily rate with the weekly and monthly prices.
        if ("short".equals(str(vehicle.getAsJsonObject("pricing"), "term"))) {
            DayOfWeek today = LocalDate.now().getDayOfWeek();
            String when = today == DayOfWeek.SATURDAY || today == DayOfWeek.SUNDAY ? "weekends" : "weekdays";
            for (String kind : new String[]{"hourly", "daily", "nightly"}) {
                texts.add(money(str(prices.getAsJsonObject(kind), when)));
            }
        } else {
            texts.add(money(str(prices.getAsJsonObject("daily"), "weekdays")));
            texts.add(money(str(prices, "weekly")));
            texts.add(money(str(prices, "monthly")));
        }
        return texts;
    }

    private String money(String amount) {
        // "0.##" drops a zero fraction and keeps at most two digits: 250.0 gives "250" and 12.5
        // gives "12.5".
        return new DecimalFormat("0.##").format(Float.parseFloat(amount)) + " " + Utils.getCurrencySymbol(activity);
    }

    // Reserved (unless cancelled) or blocked at some time in [from, to).
    private boolean busy(JsonObject vehicle, LocalDateTime from, LocalDateTime to) {
        List<String[]> periods = new ArrayList<>();
        for (JsonObject reservation : objects("reservations")) {
            if (reservation.get("vehicleID").equals(vehicle.get("id"))
                    && !"cancelled".equals(str(reservation, "status"))) {
                periods.add(new String[]{str(reservation, "startDate"), str(reservation, "endDate")});
            }
        }
        if (vehicle.has("blocked")) {
            for (JsonElement blocked : vehicle.getAsJsonArray("blocked")) {
                periods.add(new String[]{str(blocked.getAsJsonObject(), "from"), str(blocked.getAsJsonObject(), "to")});
            }
        }
        // Overlap means the period starts before to and ends after from, so ends that only touch
        // do not count: a 09:00 to 10:00 reservation leaves [10:00, 11:00) free.
        return periods.stream().anyMatch(period -> time(period[0]).isBefore(to) && time(period[1]).isAfter(from));
    }

    private static LocalDateTime time(String text) {
        // A space between date and time becomes T so that ISO parsing accepts the text.
        return LocalDateTime.parse(text.replace(' ', 'T'));
    }

    private static List<String> tags(JsonObject vehicle) {
        return Arrays.asList(str(vehicle, "tags").split(","));
    }

    private List<JsonObject> vehicles(Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject vehicle : objects("vehicles")) {
            // Vehicles whose status is anything other than active are left out of every expected
            // list.
            if ("active".equals(str(vehicle, "status")) && which.test(vehicle)) {
                found.add(vehicle);
            }
        }
        return found;
    }

    private Set<String> names(Predicate<JsonObject> which) {
        // Sorted and free of duplicates, like the row key sets it is compared with.
        Set<String> names = new TreeSet<>();
        vehicles(which).forEach(vehicle -> names.add(str(vehicle, "name")));
        return names;
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> objects = new ArrayList<>();
        data.getAsJsonArray(key).forEach(element -> objects.add(element.getAsJsonObject()));
        return objects;
    }

    // The record of the key whose id the object's field holds.
    private JsonObject byId(String key, JsonObject object, String field) {
        // The field holds the numeric id of a record under the key, as in brandID or locationID.
        return byId(key, object.get(field).getAsInt());
    }

    private JsonObject byId(String key, int id) {
        // Throws NoSuchElementException when no record has the id.
        return objects(key).stream().filter(object -> object.get("id").getAsInt() == id).findFirst().get();
    }

    // The filter value of the kind (fuelTypes, tags, ...) with the tag.
    private JsonObject filter(String kind, String tag) {
        for (JsonElement filter : data.getAsJsonObject("filters").getAsJsonArray(kind)) {
            if (tag.equals(str(filter.getAsJsonObject(), "tag"))) {
                return filter.getAsJsonObject();
            }
        }
        // A missing filter value fails the test with the kind and the tag in the message.
        throw new AssertionError("No " + kind + " " + tag);
    }

    private static List<String> lines(String text) {
        // split drops trailing empty strings, so a final newline adds no empty line.
        return Arrays.asList(text.split("\n"));
    }

    private static double number(JsonObject object, String key) {
        return Double.parseDouble(str(object, key));
    }

    private static String str(JsonObject object, String key) {
        // Returns null for a missing key, which card and the detail list pass on as they are.
        return object.has(key) ? object.get(key).getAsString() : null;
    }
}
