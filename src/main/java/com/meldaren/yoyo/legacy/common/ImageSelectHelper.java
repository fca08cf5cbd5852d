/*
 * One shared instance keeps the reservation id between setReservationId and the upload, which
 * finishes later. The id must therefore be set before the camera or gallery starts, and a later
 * set changes which reservation an upload still in progress reports for. Control runs from
 * onActivityResult through copyToCache or saveToCache, then upload, then report, then postResult.
 * An IO error, an upload error or a report error each ends in postResult(false, message), while
 * ignored results post nothing.
 */
package com.meldaren.yoyo.legacy.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.meldaren.yoyo.legacy.MainActivity;
import com.meldaren.yoyo.legacy.models.UserModel;
import com.meldaren.yoyo.legacy.services.S3Service;
import com.meldaren.yoyo.legacy.services.YoyoService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Damage report photos. takePhoto and selectImage start the camera or the gallery for
 * MainActivity's request codes; MainActivity hands the result back through onActivityResult. The
 * picture is copied to the cache, uploaded to S3, and the upload's key is reported for the
 * reservation set last. The outcome is posted as YoyoService.DamageReportEvent.
 */
public class ImageSelectHelper {
    private static final String TAG = ImageSelectHelper.class.getSimpleName();

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static ImageSelectHelper mInstance = null;

    /**
     * 0 until setReservationId is called; it is read when the report is sent, not when the photo
     * is taken.
     */
    private int mReservationId;

    private ImageSelectHelper() {
    }

    public static ImageSelectHelper getInstance() {
        if (mInstance == null) {
            mInstance = new ImageSelectHelper();
        }
        return mInstance;
    }

    public void setReservationId(int reservationId) {
        mReservationId = reservationId;
    }

    /**
     * The camera hands back a small bitmap in the result's "data" extra.
     */
    public void takePhoto(FragmentActivity activity) {
        // The request code must match the one onActivityResult checks, or the result is dropped.
        startForResult(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), MainActivity.TAKE_PHOTO_REQUEST);
    }

    public void selectImage(FragmentActivity activity) {
        // A gallery pick returns the chosen image as a content URI in the result's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startForResult(activity, intent, MainActivity.PHOTO_GALLERY_REQUEST);
    }

    /**
     * Results of other requests, cancelled ones and empty ones are ignored.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        File file;
        try {
            // A content URI can only be read through the content resolver, so the image is first
            // copied to a local file that the upload can read by path.
            if (requestCode == MainActivity.PHOTO_GALLERY_REQUEST && data.getData() != null) {
                file = copyToCache(activity, data.getData());
            } else if (requestCode == MainActivity.TAKE_PHOTO_REQUEST && data.getExtras() != null
                    && data.getExtras().get("data") instanceof Bitmap) {
                file = saveToCache(activity, (Bitmap) data.getExtras().get("data"));
            } else {
                // A matching request code without the expected data, or any other request code,
                // also ends here with no event.
                return;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            postResult(false, e.getMessage());
            return;
        }

        // The application context is used because the upload callbacks can run after the activity
        // is gone.
        upload(activity.getApplicationContext(), file.getPath());
    }

    private void startForResult(FragmentActivity activity, Intent intent, int requestCode) {
        // A null activity means nothing is started and no event is posted.
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no camera or gallery app installed, only a log line results; no event is
            // posted.
            Log.e(TAG, e.getMessage(), e);
        }
    }

    private File copyToCache(Context context, Uri uri) throws IOException {
        // A null suffix makes createTempFile use ".tmp"; the random name keeps each pick in its
        // own file.
        File file = File.createTempFile("damage_report", null, context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null for some providers; throwing here routes that case
            // to the failure event.
            if (in == null) {
                throw new IOException("Could not open " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }

    private File saveToCache(Context context, Bitmap bitmap) throws IOException {
        File file = File.createTempFile("damage_report", ".png", context.getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void upload(Context context, String path) {
        new S3Service(context).beginUpload(context, path, new S3Service.UploadListener() {
            @Override
            public void onComplete(String url) {
                // The string S3 hands back is sent as the image entry of the report.
                report(context, url);
            }

            @Override
            public void onError(Exception e) {
                postResult(false, e.getMessage());
            }
        });
    }

    private void report(Context context, String image) {
        // Sends the user's token, the locale string, the current reservation id and a one-element
        // array holding the uploaded image.
        YoyoService.getService(context).damageReport(UserModel.getToken(context),
                LocaleHelper.getLocaleString(context), mReservationId, new String[]{image},
                (response, error) -> {
                    if (error == null && response != null) {
                        postResult(response.isSuccess(), response.getMessage());
                    } else {
                        // A null response with no error gives a failure event with a null message.
                        postResult(false, error != null ? error.getMessage() : null);
                    }
                });
    }

    private void postResult(boolean isSuccess, String message) {
        // DamageReportEvent is an inner class of YoyoService, so a YoyoService instance is built
        // only to create it.
        EventBus.getDefault().post(new YoyoService().new DamageReportEvent(isSuccess, message));
    }
}
