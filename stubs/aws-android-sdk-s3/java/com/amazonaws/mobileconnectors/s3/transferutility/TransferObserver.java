/*
 * Stand-in for com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
 * (aws-android-sdk-s3). The stand-in TransferUtility finishes the upload before handing the
 * observer out; a listener set on it is told the outcome on the main thread, as the SDK does.
 */
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {

    private final int mId;
    private final String mKey;
    private final long mBytesTotal;
    private final TransferState mState;
    private final Exception mError;

    TransferObserver(int id, String key, long bytesTotal, TransferState state, Exception error) {
        mId = id;
        mKey = key;
        mBytesTotal = bytesTotal;
        mState = state;
        mError = error;
    }

    public void setTransferListener(TransferListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mState == TransferState.FAILED) {
                listener.onError(mId, mError);
            } else {
                listener.onProgressChanged(mId, mBytesTotal, mBytesTotal);
            }
            listener.onStateChanged(mId, mState);
        });
    }

    public String getKey() {
        return mKey;
    }
}
