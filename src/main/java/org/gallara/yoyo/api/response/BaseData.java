/*
 * Shared base for content models: id, creation and update date strings, and a JSON view built from
 * the parsed dates.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public abstract class BaseData {

    @SerializedName("id")
    private int mId;

    @SerializedName("creationDate")
    private String mCreatedAt;

    @SerializedName("updateDate")
    private String mUpdatedAt;

    public int getId() {
        return mId;
    }

    public Date getCreatedAt() {
        return Util.parseToDate(mCreatedAt);
    }

    public Date getUpdatedAt() {
        return Util.parseToDate(mUpdatedAt);
    }

    /**
     * Always writes id, then adds each date only when parsing gives non-null, under the keys
     * "createdAt" and "updatedAt" rather than the wire names; values are in Date.toString form.
     */
    public JsonObject toJSON() {
        JsonObject object = new JsonObject();
        object.addProperty("id", getId());
        Date createdAt = getCreatedAt();
        if (createdAt != null) {
            object.addProperty("createdAt", createdAt.toString());
        }
        Date updatedAt = getUpdatedAt();
        if (updatedAt != null) {
            object.addProperty("updatedAt", updatedAt.toString());
        }

        return object;
    }

    @Override
    public String toString() {
        // Builds a fresh JsonObject on each call, so the parse cost is repeated every time.
        return toJSON().toString();
    }
}
