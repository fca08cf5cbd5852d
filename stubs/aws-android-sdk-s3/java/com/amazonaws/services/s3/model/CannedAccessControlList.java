/*
 * Stand-in for com.amazonaws.services.s3.model.CannedAccessControlList (aws-android-sdk-s3). The
 * local folder that replaces the bucket has no access control, so the value is not used.
 */
package com.amazonaws.services.s3.model;

public enum CannedAccessControlList {
    PublicRead
}
