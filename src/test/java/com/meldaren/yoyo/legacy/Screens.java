package com.meldaren.yoyo.legacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.models.UserModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
     * Points the endpoint, web URL and S3 endpoint settings at the server, starts the launcher
     * activity from the manifest and taps through intro and language (the default region and
     * language) to MainActivity, which it returns once its first screen is up.
     */
    public MainActivity launch(StubServer server) throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        YoyoPreferences.saveEndpointUrl(application, server.url());
        YoyoPreferences.saveWebUrl(application, server.url());
        YoyoPreferences.saveS3EndpointUrl(application, server.url());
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

    /** Recreates a started activity, as turning the screen does; returns the new one. */
    public Activity recreate(Activity activity) {
        for (ActivityController<?> controller : mStarted) {
            if (controller.get() == activity) {
                controller.recreate();
                idle();
                return controller.get();
            }
        }
        throw new AssertionError("Not started here: " + activity);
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

    /**
     * The app left (the Home key) while the server answers what it was asked, then opened again:
     * the started activity stops, and restarts once no call is on its way.
     */
    public void leaveAndReturn(Activity activity) throws InterruptedException {
        for (ActivityController<?> controller : mStarted) {
            if (controller.get() == activity) {
                controller.pause().stop();
                settle();
                controller.restart().resume();
            }
        }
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
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** The shown view below root (a dialog's window, say) whose text is the text, once there is one. */
    public static View waitForText(View root, String text) throws InterruptedException {
        return waitUntil(() -> find(root, text));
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

    /** A person's tap at a point of the view, in its own pixels: a touch down, then up. */
    public static void tapAt(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * A person's turn of a wheel by steps (back when negative): a tap on the number below (above)
     * the middle one for each step, and the frames that scroll it there.
     */
    public static void turn(NumberPicker wheel, int steps) {
        for (int i = 0; i < Math.abs(steps); i++) {
            tapAt(wheel, wheel.getWidth() / 2f, steps > 0 ? wheel.getHeight() * 5 / 6f : wheel.getHeight() / 6f);
            for (int frame = 0; frame < 40; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                wheel.computeScroll();
            }
        }
    }

    /**
     * A person's drag of the map (the stand-in in stubs/maps) in the frame until the point is in
     * its middle, then a tap just above the point, on the pin of a marker there.
     */
    public static void tapMap(View frame, double latitude, double longitude) {
        View map = ((ViewGroup) frame).getChildAt(0);
        GoogleMap[] found = new GoogleMap[1];
        ((SupportMapFragment) FragmentManager.findFragment(map)).getMapAsync(googleMap -> found[0] = googleMap);
        idle();
        found[0].moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
        float pin = 10 * map.getResources().getDisplayMetrics().density;
        tapAt(map, map.getWidth() / 2f, map.getHeight() / 2f - pin);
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

    /**
     * The texts of each row of the list, scrolled to in turn, once it has rows; a row's first line
     * is its key.
     */
    public static Map<String, String> rows(RecyclerView list) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String row = texts(scrollTo(list, i));
            rows.put(row.substring(0, row.indexOf('\n')), row);
        }
        return rows;
    }

    /** The row of the list whose first line is the text, scrolled to. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = scrollTo(list, i);
            if (texts(row).startsWith(text + "\n")) {
                return row;
            }
        }
        throw new AssertionError("No row " + text);
    }

    private static View scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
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

    /** The texts of the alert shown last, once one is showing, and taps its OK button. */
    public static String confirm() throws InterruptedException {
        AlertDialog dialog = (AlertDialog) showingDialog();
        String text = texts(dialog.getWindow().getDecorView());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return text;
    }

    /** The dialog shown last, once one is showing. */
    public static Dialog showingDialog() throws InterruptedException {
        return waitUntil(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() ? latest : null;
        });
    }

    /** The records of data.json's list whose field has the value (compared as text). */
    public static List<JsonObject> records(String list, String field, Object value) {
        JsonObject data;
        try {
            data = data();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement record : data.getAsJsonArray(list)) {
            JsonElement own = record.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(String.valueOf(value))) {
                found.add(record.getAsJsonObject());
            }
        }
        return found;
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

    /**
     * stubs/server/data.json as the server replacement reads it, with the dates {day}, {day+N} and
     * {day-N} counted from today ({base} is left as it is).
     */
    public static JsonObject data() throws IOException {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8);
        Matcher matcher = Pattern.compile("\\{day([+-]\\d+)?\\}").matcher(text);
        StringBuffer filled = new StringBuffer();
        while (matcher.find()) {
            int days = matcher.group(1) == null ? 0 : Integer.parseInt(matcher.group(1));
            matcher.appendReplacement(filled, LocalDate.now().plusDays(days).toString());
        }
        matcher.appendTail(filled);
        return JsonParser.parseString(filled.toString()).getAsJsonObject();
    }

    /** Draws the window into a PNG file. */
    public static void save(View window, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A date of {@link #data()} ("yyyy-MM-dd HH:mm:ss"). */
    public static LocalDateTime time(JsonObject item, String key) {
        return LocalDateTime.parse(item.get(key).getAsString(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
