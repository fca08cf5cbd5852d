/*
 * Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
 * (aws-android-sdk-s3). No S3 server can be had here, so an upload copies the file to a folder of
 * this machine, <app files dir>/s3/<bucket>/<key>, and reports COMPLETED (or FAILED with the
 * error) through the observer's TransferListener.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {

    private static final AtomicInteger sNextId = new AtomicInteger(1);

    private final Context mContext;

    private TransferUtility(Context context) {
        mContext = context;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Context mContext;

        public Builder context(Context context) {
            mContext = context;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility(mContext);
        }
    }

    public TransferObserver upload(String bucket, String key, File file, CannedAccessControlList cannedAcl) {
        int id = sNextId.getAndIncrement();
        File target = new File(new File(new File(mContext.getFilesDir(), "s3"), bucket == null ? "default" : bucket), key);
        try {
            target.getParentFile().mkdirs();
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new TransferObserver(id, key, target.length(), TransferState.COMPLETED, null);
        } catch (IOException e) {
            return new TransferObserver(id, key, 0, TransferState.FAILED, e);
        }
    }
}
