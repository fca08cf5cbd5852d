/*
 * Uploads a local file to an S3 bucket whose name comes from the app's manifest meta-data key
 * "s3_bucket_name". The constructor reads the bucket name; beginUpload then asks S3Util for an
 * authenticated TransferUtility through a callback, starts the upload, and reports completion or
 * error to the UploadListener.
 */
package com.meldaren.yoyo.legacy.services;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.meldaren.yoyo.legacy.common.S3Util;

import java.io.File;
import java.util.UUID;

public class S3Service {

    private static final String TAG = S3Service.class.getSimpleName();

    private S3Util mS3Util;
    private TransferUtility mTransferUtility;
    private String mBucketName;

    public interface UploadListener {
        void onComplete(String url);
        void onError(Exception e);
    }

    /**
     * If the manifest has no meta-data, ai.metaData is null and the NullPointerException is caught
     * and logged, leaving mBucketName null.
     */
    public S3Service(Context context) {
        mS3Util = new S3Util(context);
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            mBucketName = ai.metaData.getString("s3_bucket_name");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException npe) {
            Log.e(TAG, "Failed to load meta-data, NullPointer: " + npe.getMessage());
        }
    }

    public void beginUpload(Context context, String filePath, UploadListener listener) {
        mS3Util.getTransferUtilityWithBasicAuthentication(context, transferUtility -> {
            // The field is replaced on every upload with the utility just supplied.
            mTransferUtility = transferUtility;
            if (filePath == null) {
                Log.e(TAG, "Could not find the filepath of the selected file");
                // Returns after logging, with no listener call.
                return;
            }
            File file = new File(filePath);
            // A random UUID gives each upload a distinct key; the ".png" suffix is added whatever
            // the file's type.
            String fileName = UUID.randomUUID().toString() + ".png";
            TransferObserver observer = mTransferUtility.upload(mBucketName, fileName, file,
                    CannedAccessControlList.PublicRead);
            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    // Only COMPLETED is acted on, and the listener receives the object key (the
                    // generated file name); other states are ignored.
                    if (state == TransferState.COMPLETED) {
                        listener.onComplete(observer.getKey());
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) { }

                @Override
                public void onError(int id, Exception ex) {
                    listener.onError(ex);
                }
            });
        });
    }

}
