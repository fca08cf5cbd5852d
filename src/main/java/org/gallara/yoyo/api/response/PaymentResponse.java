/*
 * Describes one payment as Gson reads it from JSON. Dates are stored as text and parsed through
 * Util.parseToDate each time a getter is called, while amounts stay as text.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PaymentResponse {

    @SerializedName("id")
    private int mId;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("creationDate")
    private String mCreatedAt;

    @SerializedName("completeDate")
    private String mCompletionDate;

    /**
     * Amounts are kept as strings and returned unchanged, so any numeric parsing and rounding
     * falls to the caller.
     */
    @SerializedName("amount")
    private String mAmount;

    @SerializedName("provisionAmount")
    private String mProvisionAmount;

    @SerializedName("purpose")
    private String mPurpose;

    @SerializedName("type")
    private String mType;

    @SerializedName("status")
    private String mStatus;

    /**
     * Integer rather than int, so a payment with no reservationID or no instalments gives null
     * instead of 0.
     */
    @SerializedName("reservationID")
    private Integer mReservationId;

    @SerializedName("instalments")
    private Integer mInstallmentCount;

    public int getId() {
        return mId;
    }

    public Date getCreatedAt() {
        return Util.parseToDate(mCreatedAt);
    }

    /**
     * Parsed anew on each call from the completeDate text; the raw string has no getter.
     */
    public Date getCompletionDate() {
        return Util.parseToDate(mCompletionDate);
    }

    public String getPurpose() {
        return mPurpose;
    }

    public String getType() {
        return mType;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getDescription() {
        return mDescription;
    }

    public Integer getReservationId() {
        return mReservationId;
    }

    public String getAmount() {
        return mAmount;
    }

    public String getProvisionAmount() {
        return mProvisionAmount;
    }

    public Integer getInstallmentCount() {
        return mInstallmentCount;
    }
}
