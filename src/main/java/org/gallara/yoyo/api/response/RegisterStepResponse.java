/*
 * Reply to a later registration step, with the same result, code, message and errors fields as the
 * first step but no data block.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

public class RegisterStepResponse {
    @SerializedName("result")
    private boolean mIsSuccess;
    @SerializedName("code")
    private int mCode;
    /**
     * Object-typed like the errors of the first step; the key is "errors" but the getter is
     * getError.
     */
    @SerializedName("errors")
    private Object mError;
    @SerializedName("message")
    private String mMessage;

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public int getCode() {
        return mCode;
    }

    public Object getError() {
        return mError;
    }

    public String getMessage() {
        return mMessage;
    }



}
