/*
 * Carries one vehicle model as Gson reads it from JSON, with plain getters over the stored fields
 * and no conversion of any value.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

public class ModelResponse {
    /**
     * Ids and displayOrder are ints and read as 0 when missing. brandID and groupID are plain
     * numbers here; ModelListResponse adds the full brand and group objects.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("brandID")
    private int mBrandId;
    @SerializedName("displayOrder")
    private int mDisplayOrder;
    @SerializedName("groupID")
    private int mGroupId;
    /**
     * Horse power, trunk volume and the other specs stay as text, so any units or formatting come
     * through as the server sent them.
     */
    @SerializedName("horsePower")
    private String mHorsePower;
    @SerializedName("trunkVolume")
    private String mTrunkVolume;
    @SerializedName("soundSystem")
    private String mSoundSystem;
    @SerializedName("accessories")
    private String mAccessories;
    @SerializedName("deliveryEnabled")
    private String mDeliveryEnabled;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("url")
    private String mUrl;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getBrandId() {
        return mBrandId;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public String getHorsePower() {
        return mHorsePower;
    }

    public String getTrunkVolume() {
        return mTrunkVolume;
    }

    public String getSoundSystem() {
        return mSoundSystem;
    }

    public String getAccessories() {
        return mAccessories;
    }

    /**
     * Returns the raw deliveryEnabled text rather than a boolean, so callers compare the string
     * themselves.
     */
    public String isDeliveryEnabled() {
        return mDeliveryEnabled;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUrl() {
        return mUrl;
    }
}
