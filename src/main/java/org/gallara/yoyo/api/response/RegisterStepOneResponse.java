/*
 * Reply to the first registration step: a result flag, code, message, errors and a data block
 * holding an access token.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

public class RegisterStepOneResponse {
    @SerializedName("result")
    private boolean mIsSuccess;
    @SerializedName("code")
    private int mCode;
    /**
     * Typed as Object, so Gson fills it with whatever shape the errors have, such as a map, list
     * or string, and callers must check the type.
     */
    @SerializedName("errors")
    private Object mErrors;
    @SerializedName("data")
    private Data mData;
    @SerializedName("message")
    private String mMessage;

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public Object getErrors() {
        return mErrors;
    }

    /**
     * Null when the reply has no data block, in which case there is no access token to read.
     */
    public Data getData() {
        return mData;
    }

    public class Data {

        @SerializedName("accessToken")
        private String mAccessToken;

        public String getAccessToken() {
            return mAccessToken;
        }
    }
}
