/*
 * Plain reply envelope: success flag, code, message, a data payload of type T and the raw
 * "jsonapi" block.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Base response entry
 */
public class BaseResponse<T> {

    @SerializedName("result")
    private boolean mSuccess;

    @SerializedName("code")
    private int mCode;

    @SerializedName("message")
    private String mMessage;

    /**
     * Gson uses the declared type argument T to build this from "data".
     */
    @SerializedName("data")
    private T mData;

    @SerializedName("jsonapi")
    private JsonObject mApiInfo;

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }

    public T getData() {
        return mData;
    }

    public JsonObject getApiInfo() {
        return mApiInfo;
    }
}
