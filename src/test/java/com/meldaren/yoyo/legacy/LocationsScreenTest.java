/*
 * Runs the locations map end to end with Robolectric against a StubServer, checking what the map
 * shows against the records that Screens.data() reads. For each type's button, the test finds
 * which locations show their own info when their coordinates are tapped, and expects exactly that
 * type's names. Then, for one location, it checks the info panel, what a late LocationsLoadedEvent
 * does to the selection, the directions intent and the vehicle list. The helper marked taps every
 * location in turn, so it depends on the info panel sliding out between taps. The finally block
 * releases the screens and the server even when an assertion fails.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.events.LocationsLoadedEvent;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StubServer;

/**
 * The map of locations as the app joins it, from the launcher against the server replacement: a
 * type's locations, a marker's info, directions to it and its vehicles, as stubs/server/data.json
 * has them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LocationsScreenTest {

    /**
     * BUTTONS and TYPES are parallel: the button at index i must show the locations whose type
     * field equals TYPES[i], so both arrays need the same length and order.
     */
    private static final int[] BUTTONS = {R.id.locations_nav_item_locations, R.id.locations_nav_item_gas,
            R.id.locations_nav_item_charge, R.id.locations_nav_item_parking};
    private static final String[] TYPES = {"location", "gasStation", "electricStation", "parkingSpot"};

    @Test
    public void mapShowsEachTypesLocationsAndALocationsInfoDirectionsAndVehicles() throws Exception {
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try {
            JsonObject data = Screens.data();
            // All locations of every type. Each type's expected set is filtered from this one
            // list, and marked taps all of them, so a marker of the wrong type would show up in
            // the result.
            List<JsonObject> locations = objects(data, "locations");
            Activity activity = screens.launch(server);
            tap(waitFor(activity, R.id.nav_layout_map));
            // The map frame is kept because tapMap turns a latitude and longitude into a tap on
            // it.
            View frame = waitFor(activity, R.id.fragment_locations_map_frame);

            // Each type's button: a marker, with its info, on each location of the type only.
            for (int i = 0; i < BUTTONS.length; i++) {
                // A TreeSet like the one marked returns, so the comparison ignores order and
                // duplicate names: two locations with the same name count once on both sides.
                Set<String> ofType = new TreeSet<>();
                for (JsonObject location : locations) {
                    if (TYPES[i].equals(str(location, "type"))) {
                        ofType.add(str(location, "name"));
                    }
                }
                tap(waitFor(activity, BUTTONS[i]));
                // The wait repeats, since the markers for the chosen type appear only after its
                // load finishes. The sets must be equal, not merely overlap, so a marker left from
                // another type makes the check fail.
                waitUntil(() -> marked(activity, frame, locations).equals(ofType));
            }

            // A location's marker: its name, address and today's hours.
            JsonObject location = locations.get(0);
            // businessHours is keyed by the ISO day number as a string, Monday 1 to Sunday 7,
            // which is what getDayOfWeek().getValue() returns; on a Wednesday the key is "3".
            JsonObject hours = location.getAsJsonObject("businessHours")
                    .getAsJsonObject(String.valueOf(LocalDate.now().getDayOfWeek().getValue()));
            // The loop left the last type selected, so the first type is chosen again; the test
            // relies on the first record being of type location.
            tap(waitFor(activity, R.id.locations_nav_item_locations));
            // Idling a second lets the earlier tap's info panel slide out before the next tap, as
            // in marked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.tapMap(frame, number(location, "latitude"), number(location, "longitude"));
            View panel = waitFor(activity, R.id.fragment_locations_selected_location_layout);
            // The panel's texts are split back into lines and only containment is checked, so
            // other lines in the panel do not matter.
            List<String> info = Arrays.asList(texts(panel).split("\n"));
            assertTrue(info.toString(), info.containsAll(Arrays.asList(str(location, "name"), str(location, "address"),
                    str(hours, "openingHour") + " - " + str(hours, "closingHour"))));

            // A late answer for the type (a failed one) redraws the markers: the info stays, and
            // take me there does nothing until the marker is chosen again.
            EventBus.getDefault().post(new LocationsLoadedEvent("location", new ArrayList<>()));
            // The next started activity is peeked before the tap. assertSame afterwards shows the
            // tap started nothing, because a newly started intent is what the peek would then
            // return; this holds even when both peeks give null.
            Intent started = shadowOf(activity).peekNextStartedActivity();
            tap(waitFor(activity, R.id.fragment_locations_selected_item_take_me_there_layout));
            assertSame(started, shadowOf(activity).peekNextStartedActivity());
            // Tapping the marker again restores the selection that the redraw cleared, so take me
            // there has a location to act on.
            Screens.tapMap(frame, number(location, "latitude"), number(location, "longitude"));

            // Take me there: a map intent with its coordinates.
            tap(waitFor(activity, R.id.fragment_locations_selected_item_take_me_there_layout));
            // Unlike the peeks above, getNextStartedActivity consumes the intent.
            Intent directions = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, directions.getAction());
            // The coordinates are printed as Java doubles, so for latitude 41 and longitude 29 the
            // q value must start with loc:41.0,29.0.
            assertTrue(directions.getDataString(), directions.getData().getQueryParameter("q")
                    .startsWith("loc:" + number(location, "latitude") + "," + number(location, "longitude")));

            // Vehicles here: the location's vehicles.
            Set<String> here = new TreeSet<>();
            for (JsonObject vehicle : objects(data, "vehicles")) {
                // Ids are compared as JSON elements, so the number 3 and the string "3" would not
                // be equal.
                if (vehicle.get("locationID").equals(location.get("id"))) {
                    here.add(str(vehicle, "name"));
                }
            }
            tap(waitFor(activity, R.id.fragment_locations_selected_item_list_vehicles_layout));
            RecyclerView list = (RecyclerView) waitFor(activity, R.id.layout_recycler_view);
            // The adapter is set and filled after the load, so the wait checks both; once the
            // count matches, the row keys are compared with the expected names.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == here.size());
            assertEquals(here, Screens.rows(list).keySet());
        } finally {
            screens.close();
            server.stop();
        }
    }

    // The names of the locations whose spot on the map, tapped, shows that location's info.
    private static Set<String> marked(Activity activity, View frame, List<JsonObject> locations) {
        Set<String> marked = new TreeSet<>();
        for (JsonObject location : locations) {
            // The info of a marker tapped before has slid out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Screens.tapMap(frame, number(location, "latitude"), number(location, "longitude"));
            View info = activity.findViewById(R.id.fragment_locations_selected_location_layout);
            TextView name = activity.findViewById(R.id.fragment_locations_selected_location_name_text_view);
            // A location counts only if the panel is shown and shows that location's own name, so
            // a tap that leaves earlier info up or hits another marker adds nothing.
            if (info.isShown() && str(location, "name").contentEquals(name.getText())) {
                marked.add(str(location, "name"));
            }
        }
        return marked;
    }

    /**
     * Copies the array under key into a list; getAsJsonObject throws if an element is not an
     * object.
     */
    private static List<JsonObject> objects(JsonObject data, String key) {
        List<JsonObject> objects = new ArrayList<>();
        data.getAsJsonArray(key).forEach(element -> objects.add(element.getAsJsonObject()));
        return objects;
    }

    /**
     * The value is read as text and then parsed, so a JSON number and a numeric string both work;
     * non-numeric text throws NumberFormatException.
     */
    private static double number(JsonObject object, String key) {
        return Double.parseDouble(str(object, key));
    }

    /**
     * Throws NullPointerException when the key is absent, because Gson's get returns null.
     */
    private static String str(JsonObject object, String key) {
        return object.get(key).getAsString();
    }
}
