/*
 * Stand-in for com.amazonaws.services.s3.AmazonS3Client (aws-android-sdk-s3): no S3 server can be
 * had here; the stand-in TransferUtility stores uploads in a local folder instead.
 */
package com.amazonaws.services.s3;

import com.amazonaws.auth.BasicAWSCredentials;

public class AmazonS3Client {

    private final BasicAWSCredentials mCredentials;

    public AmazonS3Client(BasicAWSCredentials credentials) {
        mCredentials = credentials;
    }
}
