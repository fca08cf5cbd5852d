/*
 * Holds one vehicle brand as Gson fills it from JSON: the id, name and status keys map to private
 * fields, which the getters only read.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle brand response
 */
public class BrandResponse {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("status")
    private String mStatus;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getStatus() {
        return mStatus;
    }
}
