package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Provides information about credits
 */
public class CreditResponse {

    /**
     * 0 when "id" is absent.
     */
    @SerializedName("id")
    private int mId;

    /**
     * Amounts arrive as strings and are converted by Util.parseToFloat on every getter call.
     */
    @SerializedName("amount")
    private String mAmount;

    @SerializedName("usedAmount")
    private String mUsedAmount;

    @SerializedName("availableAmount")
    private String mAvailableAmount;

    @SerializedName("creationDate")
    private String mCreatedAt;

    @SerializedName("expirationDate")
    private String mExpirationDate;

    @SerializedName("status")
    private String mStatus;

    /**
     * Returns the id of credit
     */
    public int getId() {
        return mId;
    }

    /**
     * Returns the amount of credit
     */
    public Float getAmount() {
        // Returns a boxed Float. Unboxing a null result throws NullPointerException.
        return Util.parseToFloat(mAmount);
    }

    /**
     * Returns the used amount of credit
     */
    public Float getUsedAmount() {
        return Util.parseToFloat(mUsedAmount);
    }

    /**
     * Returns the available amount of credit
     */
    public Float getAvailableAmount() {
        return Util.parseToFloat(mAvailableAmount);
    }

    /**
     * Returns the creation date of credit
     */
    public Date getCreatedAt() {
        return Util.parseToDate(mCreatedAt);
    }

    /**
     * Returns the expiration date of credit
     */
    public Date getExpirationDate() {
        return Util.parseToDate(mExpirationDate);
    }

    /**
     * Returns the status of credit
     */
    public String getStatus() {
        return mStatus;
    }
}
