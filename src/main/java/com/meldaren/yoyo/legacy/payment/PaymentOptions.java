/*
 * Holds the parameters of one payment as a mutable value object, where -1 (or null for the
 * campaign code) marks a field as unset. It round-trips through an Android Bundle: toBundle writes
 * every field under the ARGS_ keys and the Bundle constructor reads them back. toURL renders only
 * the set fields as query-string pairs. Setters return this so calls can be chained before either
 * conversion.
 */
package com.meldaren.yoyo.legacy.payment;

import android.net.Uri;
import android.os.Bundle;

/**
 * PaymentOptions
 *
 * Encapsulate the payment options.
 */
public class PaymentOptions {

    /**
     * These keys are shared by the Bundle constructor and toBundle, so renaming one breaks reading
     * bundles written under the old name; toURL uses its own, different parameter names.
     */
    private static final String ARGS_VEHICLE_ID = "vehicleId";
    private static final String ARGS_START_DATE = "startDate";
    private static final String ARGS_END_DATE = "endDate";
    private static final String ARGS_START_LOCATION_ID = "startLocationId";
    private static final String ARGS_END_LOCATION_ID = "endLocationId";
    private static final String ARGS_START_DELIVERY_DISTRICT_ID = "startDeliveryDistrictId";
    private static final String ARGS_END_DELIVERY_DISTRICT_ID = "endDeliveryDistrictId";
    private static final String ARGS_CREDITS_SPENT = "creditsSpent";
    private static final String ARGS_CAMPAIGN_CODE = "campaignCode";
    private static final String ARGS_TOTAL_PRICE = "totalPrice";

    /**
     * -1 is the "unset" sentinel for every numeric field, and toURL skips any field still holding
     * it.
     */
    private int mVehicleId = -1;
    private long mStartDate = -1;
    private long mEndDate = -1;
    private int mStartLocationId = -1;
    private int mEndLocationId = -1;
    private int mStartDeliveryDistrictId = -1;
    private int mEndDeliveryDistrictId = -1;
    private float mCreditsSpent = -1;
    private float mTotalPrice = -1;
    private String mCampaignCode = null;

    public PaymentOptions() {
    }

    /**
     * Missing keys fall back to the same defaults as the field initializers, so a Bundle made from
     * a fresh PaymentOptions yields an object equal in every field; args itself must not be null.
     */
    public PaymentOptions(Bundle args) {
        mVehicleId = args.getInt(ARGS_VEHICLE_ID, -1);
        mStartDate = args.getLong(ARGS_START_DATE, -1);
        mEndDate = args.getLong(ARGS_END_DATE, -1);
        mStartLocationId = args.getInt(ARGS_START_LOCATION_ID, -1);
        mEndLocationId = args.getInt(ARGS_END_LOCATION_ID, -1);
        mStartDeliveryDistrictId = args.getInt(ARGS_START_DELIVERY_DISTRICT_ID, -1);
        mEndDeliveryDistrictId = args.getInt(ARGS_END_DELIVERY_DISTRICT_ID, -1);
        mCreditsSpent = args.getFloat(ARGS_CREDITS_SPENT, -1);
        mCampaignCode = args.getString(ARGS_CAMPAIGN_CODE, null);
        mTotalPrice = args.getFloat(ARGS_TOTAL_PRICE, -1);
    }

    /**
     * Every field is written, including unset -1 values and a null campaign code, so passing the
     * result to the Bundle constructor restores the object unchanged.
     */
    public Bundle toBundle() {
        Bundle args = new Bundle();
        args.putInt(ARGS_VEHICLE_ID, getVehicleId());
        args.putLong(ARGS_START_DATE, getStartDate());
        args.putLong(ARGS_END_DATE, getEndDate());
        args.putInt(ARGS_START_LOCATION_ID, getStartLocationId());
        args.putInt(ARGS_END_LOCATION_ID, getEndLocationId());
        args.putInt(ARGS_START_DELIVERY_DISTRICT_ID, getStartDeliveryDistrictId());
        args.putInt(ARGS_END_DELIVERY_DISTRICT_ID, getEndDeliveryDistrictId());
        args.putFloat(ARGS_CREDITS_SPENT, getCreditsSpent());
        args.putString(ARGS_CAMPAIGN_CODE, getCampaignCode());
        args.putFloat(ARGS_TOTAL_PRICE, getTotalPrice());
        return args;
    }

    /**
     * Each set field adds "&name=value", so the result is either empty or starts with "&" and is
     * meant to be appended to a URL that already has a query; total price is never included.
     * Example: vehicleId 7 and creditsSpent 2.5 with all else unset gives
     * "&vehicleID=7&creditsSpent=2.5".
     */
    public String toURL() {
        String result = "";
        if (mVehicleId != -1) result += "&vehicleID=" + mVehicleId;
        // Integer division drops the last three digits, so a stored 1234567 is sent as 1234.
        if (mStartDate != -1) result += "&startDate=" + (mStartDate / 1000);
        if (mEndDate != -1) result += "&endDate=" + (mEndDate / 1000);
        if (mStartLocationId != -1) result += "&startLocationID=" + mStartLocationId;
        if (mEndLocationId != -1) result += "&endLocationID=" + mEndLocationId;
        if (mStartDeliveryDistrictId != -1) result += "&startDeliveryDistrictID=" + mStartDeliveryDistrictId;
        if (mEndDeliveryDistrictId != -1) result += "&endDeliveryDistrictID=" + mEndDeliveryDistrictId;
        // The float is printed with Java's float formatting, so 3 is sent as "3.0".
        if (mCreditsSpent != -1) result += "&creditsSpent=" + mCreditsSpent;
        // The campaign code is the only free-text value, so it alone is URL-encoded.
        if (mCampaignCode != null) result += "&campaignCode=" + Uri.encode(mCampaignCode);
        return result;
    }

    // GETTERS AND SETTERS
    public int getVehicleId() {
        return mVehicleId;
    }

    public long getStartDate() {
        return mStartDate;
    }

    public long getEndDate() {
        return mEndDate;
    }

    public int getStartLocationId() {
        return mStartLocationId;
    }

    public int getEndLocationId() {
        return mEndLocationId;
    }

    public int getStartDeliveryDistrictId() {
        return mStartDeliveryDistrictId;
    }

    public int getEndDeliveryDistrictId() {
        return mEndDeliveryDistrictId;
    }

    public float getCreditsSpent() {
        return mCreditsSpent;
    }

    public String getCampaignCode() {
        return mCampaignCode;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    /**
     * Setters store values unchecked; setting a field back to -1 removes it from toURL output.
     */
    public PaymentOptions setVehicleId(int vehicleId) {
        this.mVehicleId = vehicleId;
        return this;
    }

    public PaymentOptions setStartDate(long startDate) {
        this.mStartDate = startDate;
        return this;
    }

    public PaymentOptions setEndDate(long endDate) {
        this.mEndDate = endDate;
        return this;
    }

    public PaymentOptions setStartLocationId(int startLocationId) {
        this.mStartLocationId = startLocationId;
        return this;
    }

    public PaymentOptions setEndLocationId(int endLocationId) {
        this.mEndLocationId = endLocationId;
        return this;
    }

    public PaymentOptions setStartDeliveryDistrictId(int startDeliveryDistrictId) {
        this.mStartDeliveryDistrictId = startDeliveryDistrictId;
        return this;
    }

    public PaymentOptions setEndDeliveryDistrictId(int endDeliveryDistrictId) {
        this.mEndDeliveryDistrictId = endDeliveryDistrictId;
        return this;
    }

    public PaymentOptions setCreditsSpent(float creditsSpent) {
        this.mCreditsSpent = creditsSpent;
        return this;
    }

    public PaymentOptions setCampaignCode(String campaignCode) {
        this.mCampaignCode = campaignCode;
        return this;
    }

    public PaymentOptions setTotalPrice(float totalPrice) {
        this.mTotalPrice = totalPrice;
        return this;
    }
}
