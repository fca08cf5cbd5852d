/*
 * Envelope of the user reply: result flag, code, message and the raw jsonapi object. The profile
 * sits under "data" as UserInfo, and the "included" block is mapped straight to UserStatistics.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class UserResponse {
    @SerializedName("jsonapi")
    private JsonObject mApiInfo;
    @SerializedName("result")
    private boolean mSuccess;
    @SerializedName("code")
    private int mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("data")
    private UserInfo mData;
    @SerializedName("included")
    private UserStatistics mUserStatistics;

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public UserInfo getData() {
        return mData;
    }

    public UserStatistics getUserStatistics() {
        return mUserStatistics;
    }

    public JsonObject getApiInfo() {
        return mApiInfo;
    }

    /**
     * Builds a debug string by concatenation. Null fields print as "null", and mData and
     * mUserStatistics print through their own toString.
     */
    @Override
    public String toString() {
        return "UserResponse{" +
                "mSuccess=" + mSuccess +
                ", mCode=" + mCode +
                ", mMessage='" + mMessage + '\'' +
                ", mData=" + mData +
                ", mUserStatistics=" + mUserStatistics +
                ", mApiInfo=" + mApiInfo +
                '}';
    }
}
