package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.texts;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.yoyo.R;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import stubs.server.StubServer;

/**
 * The app's start, with Robolectric as the host: the server replacement on 127.0.0.1 with the
 * endpoint setting pointed at it, then the application and the launcher activity from the manifest,
 * tapped through intro and language as a person would, to the main screen and its vehicle list. It
 * saves the window as target/first-start.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstStartTest {

    @Test
    public void firstStartLeadsThroughIntroAndLanguageToTheServersVehicles() throws Exception {
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try {
            assertTrue(RuntimeEnvironment.getApplication() instanceof YoyoApplication);
            Activity activity = screens.launch(server);
            Screens.tap(waitFor(activity, R.id.fragment_vehicles_list_button));
            RecyclerView list = (RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
            assertEquals(5, list.getAdapter().getItemCount());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String screen = texts(activity);
            assertTrue(screen, screen.contains("Renault Clio"));
            Screens.save(activity.getWindow().getDecorView(), new File("target/first-start.png"));
            System.out.println("The screen shown:\n" + screen);
        } finally {
            // Off the EventBus, which the tests after this one share.
            screens.close();
            server.stop();
        }
    }

    /** The main screen's location updates: one listener though the screen turns, none once it closes. */
    @Test
    public void mainScreenEndsItsLocationUpdatesWhenItCloses() throws Exception {
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try {
            Application application = RuntimeEnvironment.getApplication();
            shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            ShadowLocationManager locations =
                    shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE));
            screens.recreate(screens.launch(server));
            assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
            screens.close();
            assertEquals(0, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        } finally {
            screens.close();
            server.stop();
        }
    }

    @Test
    public void doneTappedBeforeTheLocaleSuggestionWaitsForTheChoice() throws Exception {
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try (ServerSocket silent = new ServerSocket(0)) {
            Application application = RuntimeEnvironment.getApplication();
            YoyoPreferences.saveEndpointUrl(application, server.url());
            IntroActivity intro = screens.start(IntroActivity.class, new Intent(application, IntroActivity.class));
            View ready = waitFor(intro, R.id.fragment_intro_button_ready);
            // The locale suggestion goes to a server that has not answered yet when done is tapped.
            YoyoPreferences.saveEndpointUrl(application, "http://127.0.0.1:" + silent.getLocalPort() + "/");
            tap(ready);
            Spinner regions = (Spinner) waitFor(intro, R.id.fragment_language_spinner_region);
            View done = waitFor(intro, R.id.fragment_language_relative_layout_done_button);
            tap(done);
            assertNull(regions.getAdapter());
            assertNull(shadowOf(intro).getNextStartedActivity());

            // Once the suggestion has failed, the regions are listed and done opens the main screen.
            silent.close();
            waitUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 2);
            tap(done);
            Intent main = waitUntil(() -> shadowOf(intro).getNextStartedActivity());
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        } finally {
            screens.close();
            server.stop();
        }
    }
}
