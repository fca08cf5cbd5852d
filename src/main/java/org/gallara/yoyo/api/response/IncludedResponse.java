/*
 * Reply envelope with a typed data payload and a separately typed "included" section, plus the
 * success flag, code, message and raw "jsonapi" block. It has the same shape as
 * BaseAuthenticationResponse, but its data and included getters are marked nullable.
 */
package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * Included data response model
 */
public class IncludedResponse<T, IncludedType> {

    @SerializedName("result")
    private boolean mSuccess;

    @SerializedName("code")
    private int mCode;

    @SerializedName("message")
    private String mMessage;

    /**
     * Built by Gson as type T from the "data" key; null when the key is absent.
     */
    @SerializedName("data")
    private T mData;

    /**
     * The second type argument chooses the class Gson builds from "included"; null when the key is
     * absent.
     */
    @SerializedName("included")
    private IncludedType mIncluded;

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

    @Nullable
    public T getData() {
        return mData;
    }

    public JsonObject getApiInfo() {
        return mApiInfo;
    }

    @Nullable
    public IncludedType getIncluded() {
        return mIncluded;
    }
}
