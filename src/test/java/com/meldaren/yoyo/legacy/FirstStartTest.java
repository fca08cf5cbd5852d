package com.meldaren.yoyo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.yoyo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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

    private static final long TIMEOUT_MS = 15000;

    @Test
    public void firstStartLeadsThroughIntroAndLanguageToTheServersVehicles() throws Exception {
        StubServer server = StubServer.start(0);
        try {
            Application application = RuntimeEnvironment.getApplication();
            assertTrue(application instanceof YoyoApplication);
            YoyoPreferences.saveEndpointUrl(application, server.url());
            YoyoPreferences.saveWebUrl(application, server.url());

            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            Activity intro = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

            // The intro shows once the common data is in; then the language screen.
            waitFor(intro, R.id.fragment_intro_button_ready).performClick();
            Spinner regions = (Spinner) waitFor(intro, R.id.fragment_language_spinner_region);
            waitUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 2);
            waitFor(intro, R.id.fragment_language_relative_layout_done_button).performClick();

            // The region's data is stored, then MainActivity opens with the vehicles.
            Intent main = waitUntil(() -> shadowOf(intro).getNextStartedActivity());
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertTrue(intro.isFinishing());
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
            Activity activity = controller.get();
            waitFor(activity, R.id.fragment_vehicles_list_button).performClick();
            RecyclerView list = (RecyclerView) waitFor(activity, R.id.fragment_vehicle_list_recycler_view);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null);
            assertEquals(5, list.getAdapter().getItemCount());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            View window = activity.getWindow().getDecorView();
            String screen = texts(window, new StringBuilder()).toString();
            assertTrue(screen, screen.contains("Renault Clio"));
            save(window, new File("target/first-start.png"));
            System.out.println("The screen shown:\n" + screen);
            // Off the EventBus, which the tests after this one share.
            controller.pause().stop().destroy();
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the condition gives a value, while the server answers. */
    private static <T> T waitUntil(Supplier<T> condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // The clock moves on too, so that animations and pager scrolls finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("Timed out waiting on the screen");
            }
            Thread.sleep(50);
        }
    }

    private static View waitFor(Activity activity, int id) throws InterruptedException {
        return waitUntil(() -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown() ? view : null;
        });
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void save(View window, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
