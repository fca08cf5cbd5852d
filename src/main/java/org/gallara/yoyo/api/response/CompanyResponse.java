package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Provides information about a company
 */
public class CompanyResponse {

    /**
     * 0 when "id" is absent. The string fields below are null when their keys are absent.
     */
    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("legalName")
    private String mLegalName;

    @SerializedName("type")
    private String mType;

    @SerializedName("billingAddress")
    private String mBillingAddress;

    @SerializedName("taxNumber")
    private String mTaxNumber;

    @SerializedName("taxOffice")
    private String mTaxOffice;

    /**
     * Only the update date is read here. The raw string is parsed on each getUpdatedAt call.
     */
    @SerializedName("updateDate")
    private String mUpdatedAt;

    /**
     * Returns the id of company
     */
    public int getId() {
        return mId;
    }

    /**
     * Returns the name of company
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns the legal name of company
     */
    public String getLegalName() {
        return mLegalName;
    }

    /**
     * Returns the type of company
     */
    public String getType() {
        return mType;
    }

    /**
     * Returns the billing address of company
     */
    public String getBillingAddress() {
        return mBillingAddress;
    }

    /**
     * Returns the tax number of company
     */
    public String getTaxNumber() {
        return mTaxNumber;
    }

    /**
     * Returns the tax office of company
     */
    public String getTaxOffice() {
        return mTaxOffice;
    }

    /**
     * Returns the date when the company was last updated
     */
    public Date getUpdatedAt() {
        // Returns whatever Util.parseToDate gives for a missing or unreadable value, even though
        // the method has no @Nullable.
        return Util.parseToDate(mUpdatedAt);
    }
}
