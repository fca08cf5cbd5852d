/*
 * Runs the Drive tab's damage report with a gallery photo against the stub server, which also
 * stores the S3 uploads. The test grants storage permission and starts by hand the AWS
 * TransferService that the app asked for. It reads the bucket name from the application meta-data
 * and signs a member in. A cancelled pick must then show no alert and store nothing. A small JPEG
 * written to the cache is then returned as the picked image, and the alert must name reservation
 * 5002's code while the bucket holds exactly that file's bytes. pickFromGallery taps through the
 * chooser and returns the recorded pick intent, and showing returns the latest dialog only while
 * it is visible.
 */
package com.meldaren.yoyo.legacy;

import static com.meldaren.yoyo.legacy.Screens.tap;
import static com.meldaren.yoyo.legacy.Screens.waitFor;
import static com.meldaren.yoyo.legacy.Screens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferService;
import com.ixsavan.yoyo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * Drive tab, Report damage, a photo from the gallery: the photo is uploaded through the S3 SDK to
 * the server replacement and reported, and the server's answer shows in an alert; a cancelled pick
 * sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DamageReportTest {

    @Test
    public void aGalleryPhotoIsUploadedAndReportedAndTheServersMessageShown() throws Exception {
        StubServer server = StubServer.start(0);
        Screens screens = new Screens();
        // Declared outside the try block so that finally destroys the service only if it was
        // built.
        ServiceController<TransferService> transfers = null;
        try {
            // Granted before launch so that every storage permission check the app makes already
            // sees the grant.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
            MainActivity activity = screens.launch(server);
            // The app starts the SDK's transfer service; here the test is the system that runs it.
            Intent service = shadowOf(activity).getNextStartedService();
            assertEquals(TransferService.class.getName(), service.getComponent().getClassName());
            transfers = Robolectric.buildService(TransferService.class, service).create().startCommand(0, 1);
            // The bucket is read from the application's s3_bucket_name meta-data, which is the
            // bucket whose objects the stub server is asked about.
            String bucket = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("s3_bucket_name");
            Screens.signIn(activity, "ayse@example.com", "yoyo1234");
            tap(waitFor(activity, R.id.nav_layout_drive));

            // A cancelled pick: no upload, no report, so no alert.
            Intent pick = pickFromGallery(activity);
            shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
            // An absence cannot be waited for, so the main looper is drained 20 times with 100 ms
            // pauses, about 2 s, giving any upload or report time to appear before the checks.
            for (int i = 0; i < 20; i++) {
                Screens.idle();
                Thread.sleep(100);
            }
            assertNull(showing());
            assertTrue(server.objects(bucket).isEmpty());

            File photo = new File(activity.getCacheDir(), "photo.jpg");
            // An 8×8 red bitmap compressed as a JPEG at quality 90 gives a small real image file
            // in the app's cache.
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            pick = pickFromGallery(activity);
            // The result carries the photo's file URI as its data, which the app is expected to
            // read and upload.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            String alert = Screens.dialog();
            // Reservation 5002's unique code is looked up in the test data, and the message must
            // count exactly one file.
            assertTrue(alert, alert.contains("Your damage report with 1 file(s) is recorded for reservation "
                    + Screens.records("reservations", "id", 5002).get(0).get("uniqueCode").getAsString() + "."));
            Map<String, byte[]> objects = server.objects(bucket);
            assertEquals(1, objects.size());
            // Byte-for-byte equality with the file on disk shows that the photo reached the bucket
            // unchanged.
            assertArrayEquals(Files.readAllBytes(photo.toPath()), objects.values().iterator().next());
        } finally {
            if (transfers != null) {
                transfers.destroy();
            }
            screens.close();
            server.stop();
        }
    }

    /** Report damage, then Gallery in the chooser: the pick the app asks the system for. */
    private static Intent pickFromGallery(MainActivity activity) throws InterruptedException {
        tap(waitFor(activity, R.id.fragment_drive_damage_report_button));
        AlertDialog chooser = (AlertDialog) Screens.showingDialog();
        // The gallery choice is the chooser's negative button.
        tap(chooser.getButton(DialogInterface.BUTTON_NEGATIVE));
        // receiveResult later matches its result to this recorded intent, so the request code
        // checked here is the one the app's result handler receives.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(MainActivity.PHOTO_GALLERY_REQUEST, started.requestCode);
        return started.intent;
    }

    private static Dialog showing() {
        // The latest dialog can be one already dismissed, so it is returned only while it is still
        // showing.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }
}
