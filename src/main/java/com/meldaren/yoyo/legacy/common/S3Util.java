/*
 * Reads an S3 key pair from the app's manifest meta-data and builds one AmazonS3Client per
 * instance, aimed at the endpoint stored in YoyoPreferences. Callers then get a TransferUtility
 * wrapped around that client through a callback. The constructor does all the setup, and every
 * TransferUtility built afterwards shares the same client.
 */
package com.meldaren.yoyo.legacy.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.meldaren.yoyo.legacy.YoyoPreferences;

/**
 * Builds the TransferUtility that S3Service uploads with, signed with the key pair from manifest
 * meta-data "s3_access_key" and "s3_secret_key", sent to the S3 endpoint setting with path-style
 * addresses (/bucket/key).
 */
public class S3Util {

    private static final String TAG = S3Util.class.getSimpleName();

    public interface TransferUtilityCallback {
        void onReady(TransferUtility transferUtility);
    }

    /**
     * Built once in the constructor and reused by every TransferUtility this instance hands out.
     */
    private AmazonS3Client mS3Client;

    public S3Util(Context context) {
        // Both keys stay null when the manifest has no meta-data bundle or the package lookup
        // fails, and the client is still built with them.
        String accessKey = null;
        String secretKey = null;
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                accessKey = metaData.getString("s3_access_key");
                secretKey = metaData.getString("s3_secret_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        }
        mS3Client = new AmazonS3Client(new BasicAWSCredentials(accessKey, secretKey));
        // The endpoint setting is read only here, so a later change to it takes effect only in a
        // new S3Util.
        mS3Client.setEndpoint(YoyoPreferences.getS3EndpointUrl(context));
        mS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
    }

    /**
     * The callback runs at once, on the calling thread.
     */
    public void getTransferUtilityWithBasicAuthentication(Context context, TransferUtilityCallback callback) {
        // Each call builds a fresh TransferUtility over the shared client, passing the application
        // context so the utility does not keep the caller's own context.
        callback.onReady(TransferUtility.builder()
                .context(context.getApplicationContext())
                .s3Client(mS3Client)
                .build());
    }
}
