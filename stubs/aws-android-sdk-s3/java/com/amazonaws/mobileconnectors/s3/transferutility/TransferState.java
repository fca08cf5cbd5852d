/*
 * Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferState
 * (aws-android-sdk-s3), with the states the stand-in TransferUtility reports.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
