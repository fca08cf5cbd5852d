/*
 * Checks that the sign-in screen's call button asks for CALL_PHONE under
 * MainActivity.CALL_REQUEST. The test then plays the system's part by calling
 * onRequestPermissionsResult itself. A denied result must start no activity, and a granted one
 * must start ACTION_CALL to the call-centre number of the region held in the stored locale.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.JsonElement;
import com.ixsavan.yoyo.R;
import com.meldaren.yoyo.legacy.common.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.StubServer;

/** The action bar's call button on the sign-in screen: CALL_PHONE asked, then the region's call centre called. */
@RunWith(RobolectricTestRunner.class)
public class CallCentreTest {

    @Test
    public void callButtonAsksToCallAndCallsTheRegionsCallCentreOnlyWhenGranted() throws Exception {
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        try {
            MainActivity activity = screens.launch(server);
            tap(waitFor(activity, R.id.nav_layout_account));
            waitFor(activity, R.id.fragment_sign_in_email_edit_text);
            tap(waitFor(activity, R.id.layout_action_bar_call_button));
            // The shadow records the activity's permission request, and its code and permission
            // array are fed back unchanged in both results below.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            assertEquals(MainActivity.CALL_REQUEST, request.requestCode);
            assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);

            // The system's permission screen was started; denied, no call follows.
            shadowOf(activity).clearNextStartedActivities();
            activity.onRequestPermissionsResult(MainActivity.CALL_REQUEST, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_DENIED});
            assertNull(shadowOf(activity).getNextStartedActivity());

            // Granted: the call centre of the region chosen on the language screen, from data.json.
            String country = LocaleHelper.getLocaleString(activity).split("_")[1];
            String phone = null;
            for (JsonElement region : Screens.data().getAsJsonArray("regions")) {
                if (region.getAsJsonObject().get("code").getAsString().equals(country)) {
                    phone = region.getAsJsonObject().get("callCenterPhoneNumber").getAsString();
                }
            }
            // The grant is recorded on the application before the granted result is delivered, so
            // any permission check made while handling that result agrees with it.
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
            activity.onRequestPermissionsResult(MainActivity.CALL_REQUEST, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CALL, call.getAction());
            // The number is expected exactly as stored in the data, after a plain "tel:" prefix.
            assertEquals("tel:" + phone, call.getDataString());
        } finally {
            screens.close();
            server.stop();
        }
    }
}
