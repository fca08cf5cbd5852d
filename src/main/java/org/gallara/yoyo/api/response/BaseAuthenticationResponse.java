/*
 * Generic reply envelope whose "data" and "included" parts are typed by the caller through T and
 * L.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class BaseAuthenticationResponse<T, L> {

    @SerializedName("result")
    private boolean mSuccess;

    @SerializedName("code")
    private int mCode;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("data")
    private T mData;

    /**
     * Gson builds this from the "included" key as type L; null when the key is absent.
     */
    @SerializedName("included")
    private L mInclude;

    /**
     * The "jsonapi" block is kept as an untyped JsonObject, not mapped to a class.
     */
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

    public L getInclude() {
        return mInclude;
    }

    public JsonObject getApiInfo() {
        return mApiInfo;
    }
}
