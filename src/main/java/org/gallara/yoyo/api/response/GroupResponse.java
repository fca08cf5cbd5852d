/*
 * Vehicle group settings: age, driving experience and period minimums, per-distance prices by fuel
 * type, a penalty, a provision amount, a display order and a revenue model.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Vehicle group response
 */
public class GroupResponse {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("minimumAge")
    private int mMinimumAge;

    @SerializedName("minimumDrivingExperience")
    private int mMinimumDrivingExperience;

    @SerializedName("minimumPeriod")
    private int mMinimumPeriod;

    /**
     * Distance prices arrive as strings and are converted only when their getters are called.
     */
    @SerializedName("distanceGasPrice")
    private String mDistanceGasPrice;

    @SerializedName("distanceDieselPrice")
    private String mDistanceDieselPrice;

    @SerializedName("distanceElectricalPrice")
    private String mDistanceElectricalPrice;

    @SerializedName("penaltyPrice")
    private String mPenaltyPrice;

    /**
     * Primitive int, unlike the string price fields; it reads 0 when missing.
     */
    @SerializedName("provisionAmount")
    private int mProvisionAmount;

    @SerializedName("status")
    private String mStatus;

    /**
     * Primitive int; a missing value reads as 0.
     */
    @SerializedName("displayOrder")
    private int mDisplayOrder;

    @SerializedName("revenueModel")
    private String mRevenueModel;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getMinimumAge() {
        return mMinimumAge;
    }

    public int getMinimumPeriod() {
        return mMinimumPeriod;
    }

    public int getMinimumDrivingExperience() {
        return mMinimumDrivingExperience;
    }

    /**
     * Float.parseFloat converts the string on each call, so "12.5" gives 12.5f. A null field
     * throws NullPointerException and non-numeric text throws NumberFormatException, unlike
     * Util.parseToFloat used elsewhere.
     */
    public Float getDistanceGasPrice() {
        return Float.parseFloat(mDistanceGasPrice);
    }

    public Float getDistanceDieselPrice() {
        return Float.parseFloat(mDistanceDieselPrice);
    }

    public Float getDistanceElectricalPrice() {
        return Float.parseFloat(mDistanceElectricalPrice);
    }

    /**
     * Returned as the raw string, with no parsing, unlike the distance prices.
     */
    public String getPenaltyPrice() {
        return mPenaltyPrice;
    }

    public int getProvisionAmount() {
        return mProvisionAmount;
    }

    public String getStatus() {
        return mStatus;
    }

    public int getDisplayOrder() {
        return mDisplayOrder;
    }

    public String getRevenueModel() {
        return mRevenueModel;
    }
}
