/*
 * Handles incoming push messages and new registration tokens, and saves each token through
 * YoyoPreferences. A message whose data lacks either a deeplink or a notification entry uses the
 * title and body of its notification payload. Otherwise both entries are parsed as JSON for a
 * title, body, screen and parameters. When the app is not in the foreground, the result becomes a
 * system notification that opens IntroActivity with these values as extras; otherwise it is posted
 * as a NotificationReceivedEvent on the default EventBus.
 */
package com.meldaren.yoyo.legacy.services;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.meldaren.yoyo.legacy.IntroActivity;
import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.events.ErrorEvent;
import com.meldaren.yoyo.legacy.events.NotificationReceivedEvent;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ixsavan.yoyo.R;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class YoyoFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = YoyoFirebaseMessagingService.class.getName();

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        YoyoPreferences.saveToken(getApplicationContext(), token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Without a notification payload, the title and message stay empty strings on the plain
        // path.
        RemoteMessage.Notification rawNotification = remoteMessage.getNotification();
        Map<String, String> data = remoteMessage.getData();

        String rawMessage = "";
        String title = "";
        if (rawNotification != null) {
            rawMessage = rawNotification.getBody();
            title = rawNotification.getTitle();
        }

        String deeplinkRawData = data.get("deeplink");
        String notificationRawData = data.get("notification");

        // Both data entries are needed for the deeplink path; if either is missing, any one that
        // is present is ignored.
        if (deeplinkRawData == null || notificationRawData == null) {
            if (isAppInBackground(YoyoFirebaseMessagingService.this)) {
                displayNotification(title, rawMessage);
            } else {
                EventBus.getDefault().post(new NotificationReceivedEvent(title, rawMessage));
            }

        } else {

            // getString throws JSONException when a key is absent, so a message missing any of the
            // four keys shows nothing and only posts an ErrorEvent.
            try {
                JSONObject deeplinkRawDataJson = new JSONObject(deeplinkRawData);
                JSONObject notificationRawDataJson = new JSONObject(notificationRawData);
                title = notificationRawDataJson.getString("title");
                rawMessage = notificationRawDataJson.getString("body");
                String screen = deeplinkRawDataJson.getString("screen");
                String params = deeplinkRawDataJson.getString("parameters");

                if (isAppInBackground(YoyoFirebaseMessagingService.this)) {
                    displayNotification(title, rawMessage, screen, params);
                } else {
                    EventBus.getDefault().post(new NotificationReceivedEvent(title, rawMessage, screen, params, true));
                }

            } catch (JSONException e) {
                EventBus.getDefault().post(new ErrorEvent(TAG, e));
            }
        }
    }

    /**
     * The app counts as in the foreground only when a process of foreground importance lists this
     * package; without an ActivityManager it counts as in the background.
     */
    private boolean isAppInBackground(final Context context) {
        boolean isInBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                    }
                }
            }
        }
        return isInBackground;
    }

    private void displayNotification(String title, String body) {
        displayNotification(title, body, null, null);
    }

    /**
     * On Android O and later the channel is created before building, and its id must match the one
     * given to the builder or the notification has no channel.
     */
    private void displayNotification(String title, String body, String screen, String params) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence channelName = "Yoyo";
            String channelDescription = "Yoyo notifications channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("yoyo_notification_channel", channelName, importance);
            channel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "yoyo_notification_channel");
        notification.setSmallIcon(R.drawable.ic_notification);
        notification.setColor(Color.BLACK);
        notification.setContentTitle(title);
        notification.setContentText(body);

        // On the plain path screen and params are null, so IntroActivity receives null for those
        // extras.
        Intent intent = new Intent(this, IntroActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", body);
        intent.putExtra("screen", screen);
        intent.putExtra("parameters", params);
        // A request code of its own (the time, like the tag below) gives each notification its own
        // PendingIntent, so a later notification does not replace its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setContentIntent(pendingIntent);
        notification.setAutoCancel(true);
        // The fixed id 123 is combined with a time-based tag, so each notification gets its own
        // tag and id pair and does not replace an earlier one.
        notificationManager.notify(String.valueOf(System.currentTimeMillis()), 123, notification.build());
    }
}
