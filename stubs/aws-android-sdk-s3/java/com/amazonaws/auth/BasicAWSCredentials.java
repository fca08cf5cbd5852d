/*
 * Stand-in for com.amazonaws.auth.BasicAWSCredentials (aws-android-sdk-core): no S3 server can be
 * had here, so the key pair is only kept.
 */
package com.amazonaws.auth;

public class BasicAWSCredentials {

    private final String mAccessKey;
    private final String mSecretKey;

    public BasicAWSCredentials(String accessKey, String secretKey) {
        mAccessKey = accessKey;
        mSecretKey = secretKey;
    }
}
