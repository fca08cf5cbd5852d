package com.meldaren.yoyo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.models.UserModel;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The job tests' screen helpers: the app started from its launcher against the server
 * replacement, waits on the main looper while the server answers, taps and texts, and the
 * activities to close after a test (the EventBus is shared by the tests of one run).
 */
public final class Screens {

    private static final long TIMEOUT_MS = 15000;

    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    /**
     * Points the endpoint and web URL settings at the server, starts the launcher activity from
     * the manifest and taps through intro and language (the default region and language) to
     * MainActivity, which it returns once its first screen is up.
     */
    public MainActivity launch(StubServer server) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        YoyoPreferences.saveEndpointUrl(application, server.url());
        YoyoPreferences.saveWebUrl(application, server.url());
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Activity intro;
        try {
            intro = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // The intro shows once the common data is in; then the language screen.
        tap(waitFor(intro, R.id.fragment_intro_button_ready));
        Spinner regions = (Spinner) waitFor(intro, R.id.fragment_language_spinner_region);
        waitUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() == 2);
        tap(waitFor(intro, R.id.fragment_language_relative_layout_done_button));
        // The region's data is stored, then MainActivity opens.
        Intent main = waitUntil(() -> shadowOf(intro).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        return start(MainActivity.class, main);
    }

    /** Starts an activity with the intent, to be closed by {@link #close}. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mStarted.add(controller);
        return controller.get();
    }

    /** Account tab, then the sign-in screen's e-mail, password and button; waits for the account. */
    public static void signIn(Activity activity, String email, String password) throws InterruptedException {
        tap(waitFor(activity, R.id.nav_layout_account));
        ((EditText) waitFor(activity, R.id.fragment_sign_in_email_edit_text)).setText(email);
        ((EditText) waitFor(activity, R.id.fragment_sign_in_password_edit_text)).setText(password);
        tap(waitFor(activity, R.id.fragment_sign_in_button));
        waitUntil(() -> !UserModel.getUserFirstName(activity).isEmpty());
    }

    /** Closes the started activities, newest first, so that they leave the EventBus. */
    public void close() {
        for (int i = mStarted.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = mStarted.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        mStarted.clear();
        idle();
    }

    /** Runs the main looper until the condition gives a value, while the server answers. */
    public static <T> T waitUntil(Supplier<T> condition) throws InterruptedException {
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

    /** The view with the id once it is shown. */
    public static View waitFor(Activity activity, int id) throws InterruptedException {
        return waitUntil(() -> {
            View view = activity.findViewById(id);
            return view != null && view.isShown() ? view : null;
        });
    }

    /** The shown view whose text is the text, once there is one. */
    public static View waitForText(Activity activity, String text) throws InterruptedException {
        return waitUntil(() -> find(activity.getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A person's tap: the click, then the main looper idles (debounced clicks need it). */
    public static void tap(View view) {
        assertTrue("Not shown: " + view, view.isShown());
        view.performClick();
        idle();
    }

    /**
     * A person's pick from a spinner's list: the item with the text, whose listener runs at the
     * next layout; then waits, as a person does, until what it asked of the server is answered.
     */
    public static void pick(Spinner spinner, String text) throws InterruptedException {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                idle();
                settle();
                return;
            }
        }
        fail("No " + text + " to pick in " + spinner);
    }

    /**
     * Waits until no call of the app to the server is on its way (OkHttp names the thread of a
     * call after its URL), twice in a row, and runs the answers on the main looper.
     */
    public static void settle() throws InterruptedException {
        int[] quiet = {0};
        waitUntil(() -> {
            boolean calling = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(thread -> thread.getName().startsWith("OkHttp http"));
            quiet[0] = calling ? 0 : quiet[0] + 1;
            return quiet[0] == 2;
        });
        idle();
    }

    /** Taps the row of the list that shows the text, scrolling down to it as a person would. */
    public static void tapRow(RecyclerView list, String text) throws InterruptedException {
        tap(waitUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    return list.getChildAt(i);
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            return null;
        }));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The texts of the shown text views below the view, a line each. */
    public static String texts(View view) {
        return texts(view, new StringBuilder()).toString();
    }

    /** The texts of the activity's window. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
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

    /** The texts of the dialog shown last, once one is showing, and closes it. */
    public static String dialog() throws InterruptedException {
        Dialog dialog = showingDialog();
        String text = texts(dialog.getWindow().getDecorView());
        dialog.dismiss();
        idle();
        return text;
    }

    /** The dialog shown last, once one is showing. */
    public static Dialog showingDialog() throws InterruptedException {
        return waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
    }

    /**
     * What a device's WebView would be led to: requests the page from the server replacement and
     * answers the URL it redirects to.
     */
    public static String redirect(String url) throws Exception {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        try {
            assertEquals(url, 302, page.getResponseCode());
            return page.getHeaderField("Location");
        } finally {
            page.disconnect();
        }
    }

    /** Draws the window into a PNG file. */
    public static void save(View window, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
