package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.services.YoyoFirebaseMessagingService;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Push notifications through the app's messaging service: a new device token, a message while
 * the main screen is in front, and two while the app is in the background, the older one's tap
 * opening the vehicle it names; a vehicle id that is no number, or no parameters, opens the list.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobTest {

    private final Screens screens = new Screens();
    private StubServer server;

    @After
    public void tearDown() {
        screens.close();
        server.stop();
    }

    @Test
    public void tokenReachesTheServerAndMessagesShowInFrontOrOpenTheirVehicleFromBehind() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        JsonObject ayse = Screens.records("members", "email", "ayse@example.com").get(0);
        JsonObject vehicle = Screens.records("vehicles", "status", "active").get(1);
        JsonObject other = Screens.records("vehicles", "status", "active").get(2);
        server = StubServer.start(0);
        MainActivity main = screens.launch(server);
        YoyoFirebaseMessagingService service = Robolectric.setupService(YoyoFirebaseMessagingService.class);

        // A new token is kept and goes with the requests: the member's sign-in records it.
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", YoyoPreferences.getToken(application));
        Screens.signIn(main, ayse.get("email").getAsString(), ayse.get("password").getAsString());
        assertEquals("push-token-1", profile(ayse.get("accessToken").getAsString()).get("appUserID").getAsString());

        // In front: an alert with the message.
        inFront(true);
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.title", "Weekend offer");
        message.putString("gcm.n.body", "20% off this weekend.");
        service.onMessageReceived(new RemoteMessage(message));
        assertEquals("Weekend offer\n20% off this weekend.\nOK\n", Screens.dialog());

        // Behind: a system notification each; the older one's tap opens the app on its vehicle's detail.
        screens.close();
        inFront(false);
        service.onMessageReceived(deeplink("Near you", "A car is free.", vehicle.get("id").getAsString()));
        Thread.sleep(5);
        service.onMessageReceived(deeplink("Also near", "Another car is free.", other.get("id").getAsString()));
        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(2, notifications.size());
        Notification notification = notifications.stream()
                .filter(shown -> "Near you".equals(shown.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("A car is free.", notification.extras.getString(Notification.EXTRA_TEXT));

        // A device refuses a PendingIntent without a mutability flag from target SDK 31 (S) on;
        // Robolectric does not, so the rule is checked here.
        int flags = shadowOf(notification.contentIntent).getFlags();
        assertTrue("A mutability flag is needed at target SDK 31 and above",
                (flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) != 0
                        || application.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S);
        // Left behind by the closed screens: their location permission request.
        shadowOf(application).clearNextStartedActivities();
        notification.contentIntent.send();
        Intent tapped = shadowOf(application).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), tapped.getComponent().getClassName());
        IntroActivity intro = screens.start(IntroActivity.class, tapped);
        Intent opened = waitUntil(() -> shadowOf(intro).getNextStartedActivity());
        MainActivity detail = screens.start(MainActivity.class, opened);
        TextView name = (TextView) waitFor(detail, R.id.fragment_vehicle_detail_name_text_view);
        assertEquals(vehicle.get("name").getAsString(), name.getText().toString());
        assertEquals("Near you\nA car is free.\nOK\n", Screens.dialog());
    }

    @Test
    public void aVehicleNotificationWithAnIdThatIsNoNumberOrNoParametersOpensTheVehicleList() throws Exception {
        server = StubServer.start(0);
        MainActivity main = screens.launch(server);
        YoyoFirebaseMessagingService service = Robolectric.setupService(YoyoFirebaseMessagingService.class);
        // In front, on the news tab: the alert's OK leads to the vehicle list.
        tap(waitFor(main, R.id.nav_layout_news));
        inFront(true);
        service.onMessageReceived(deeplink("Near you", "A car is free.", "clio-1"));
        Screens.confirm();
        waitFor(main, R.id.fragment_vehicles_list_button);

        // Tapped from behind, naming the screen without parameters: the alert over the vehicle list.
        screens.close();
        // Left behind by the closed screens: their location permission request.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent tapped = main.getPackageManager().getLaunchIntentForPackage(main.getPackageName())
                .putExtra("title", "Near you").putExtra("message", "A car is free.").putExtra("screen", "vehicle");
        IntroActivity intro = screens.start(IntroActivity.class, tapped);
        MainActivity opened = screens.start(MainActivity.class, waitUntil(() -> shadowOf(intro).getNextStartedActivity()));
        waitFor(opened, R.id.fragment_vehicles_list_button);
        assertEquals("Near you\nA car is free.\nOK\n", Screens.dialog());
    }

    /** A message whose deeplink opens the vehicle with the id. */
    private static RemoteMessage deeplink(String title, String body, String vehicleId) {
        Bundle message = new Bundle();
        message.putString("notification", "{\"title\":\"" + title + "\",\"body\":\"" + body + "\"}");
        message.putString("deeplink", "{\"screen\":\"vehicle\",\"parameters\":{\"vehicle\":\"" + vehicleId + "\"}}");
        return new RemoteMessage(message);
    }

    /** Whether the system reports the app's process in the foreground. */
    private static void inFront(boolean foreground) {
        Application application = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = application.getPackageName();
        process.pkgList = new String[] {application.getPackageName()};
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(process));
    }

    /** The member's profile as the server answers it (member.json). */
    private JsonObject profile(String accessToken) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(server.url() + "member.json").openConnection();
        request.setRequestMethod("POST");
        request.setRequestProperty("accessToken", accessToken);
        request.setDoOutput(true);
        try (OutputStream body = request.getOutputStream()) {
            body.write("include=statistics".getBytes(StandardCharsets.UTF_8));
        }
        try {
            String answer = new String(request.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        } finally {
            request.disconnect();
        }
    }
}
