/*
 * Holds a member's profile as Gson reads it from the user reply, extending BaseData with contact,
 * identity, licence, payment, referral and preference fields. Almost every value is kept as the
 * text received and returned unchanged. The exceptions are the date getters, which parse through
 * Util.parseToDate on each call. Flags such as isForeigner, campaignSubscription and the two
 * reservation switches come back as strings, so callers interpret them.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class UserInfo extends BaseData{

    @SerializedName("email")
    private String email;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("phone")
    private String mPhone;

    /**
     * Read from "cityID" but exposed as getCityCode; because it is an int, it is 0 when the key is
     * absent.
     */
    @SerializedName("cityID")
    private int mCityCode;

    @SerializedName("gender")
    private String mGender;

    @SerializedName("campaign")
    private String mCampaign;

    @SerializedName("status")
    private String mStatus;

    /**
     * Kept as text rather than a boolean, as are the campaign and reservation switches below; no
     * getter converts them.
     */
    @SerializedName("isForeigner")
    private String mForeigner;

    @SerializedName("tckn")
    private String mTCKN;

    /**
     * Each date field here stays as text. Its getter hands it to Util.parseToDate on every call,
     * and the raw text has no getter.
     */
    @SerializedName("birthDate")
    private String mBirthDate;

    @SerializedName("birthPlace")
    private String mBirthPlace;

    @SerializedName("driverLicenceNumber")
    private String mDriverLicenceNumber;

    @SerializedName("driverLicenceDate")
    private String mDriverLicenceDate;

    @SerializedName("driverLicenceOffice")
    private String mDriverLicenceOffice;

    /**
     * The front and back licence images arrive as URL strings; nothing here fetches or checks
     * them.
     */
    @SerializedName("driverLicenceFront")
    private String mDriverLicenceFrontImageUrl;

    @SerializedName("driverLicenceBack")
    private String mDriverLicenceBackImageUrl;

    @SerializedName("paymentStartDate")
    private String mPaymentStartDate;

    @SerializedName("paymentRenewDate")
    private String mPaymentRenewDate;

    @SerializedName("paymentExpireDate")
    private String mPaymentExpireDate;

    @SerializedName("lastLoginDate")
    private String mLastLoginDate;

    @SerializedName("deletedDate")
    private String mDeleteDate;

    /**
     * Referrer, card, group and agreement ids are strings, not numbers, so compare them as text.
     */
    @SerializedName("referrerMemberID")
    private String mReferrerId;

    @SerializedName("referrerCampaignID")
    private String mReferrerCampaignId;

    @SerializedName("yoyoCardID")
    private String mYoyoCardId;

    @SerializedName("groupID")
    private String mGroupId;

    @SerializedName("agreementID")
    private String mAgreementId;

    @SerializedName("agreementURL")
    private String mAgreementUrl;

    @SerializedName("type")
    private String mType;

    @SerializedName("campaignSubscription")
    private String mCampaignSubscribed;

    @SerializedName("enableReservationInstantly")
    private String mEnableReservationInstantly;

    @SerializedName("enableReservationAnytime")
    private String mEnableReservationAnytime;

    @SerializedName("notes")
    private String mNotes;

    /**
     * An int, so a missing key reads as 0.
     */
    @SerializedName("membershipRenewalLongTermNotification")
    private int mMembershipRenewalNotification;

    @SerializedName("score")
    private String mScore;

    /**
     * A primitive boolean that reads false when isArrangedBefore is absent.
     */
    @SerializedName("isArrangedBefore")
    private boolean mArrangedBefore;

    /**
     * Returned as text; any numeric use needs parsing by the caller.
     */
    @SerializedName("oldCreditsTotal")
    private String oldCreditTotal;


    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return mPhone;
    }

    public int getCityCode() {
        return mCityCode;
    }

    public String getGender() {
        return mGender;
    }

    public String getCampaign() {
        return mCampaign;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getForeigner() {
        return mForeigner;
    }

    public String getTCKN() {
        return mTCKN;
    }

    public Date getBirthDate() {
        return Util.parseToDate(mBirthDate);
    }

    public String getBirthPlace() {
        return mBirthPlace;
    }

    public String getDriverLicenceNumber() {
        return mDriverLicenceNumber;
    }

    public Date getDriverLicenceDate() {
        return Util.parseToDate(mDriverLicenceDate);
    }

    public String getDriverLicenceOffice() {
        return mDriverLicenceOffice;
    }

    public String getDriverLicenceFrontImageUrl() {
        return mDriverLicenceFrontImageUrl;
    }

    public String getDriverLicenceBackImageUrl() {
        return mDriverLicenceBackImageUrl;
    }

    public Date getPaymentStartDate() {
        return Util.parseToDate(mPaymentStartDate);
    }

    public Date getPaymentRenewDate() {
        return Util.parseToDate(mPaymentRenewDate);
    }

    public Date getPaymentExpireDate() {
        return Util.parseToDate(mPaymentExpireDate);
    }

    public Date getLastLoginDate() {
        return Util.parseToDate(mLastLoginDate);
    }

    public Date getDeleteDate() {
        return Util.parseToDate(mDeleteDate);
    }

    public String getReferrerId() {
        return mReferrerId;
    }

    public String getReferrerCampaignId() {
        return mReferrerCampaignId;
    }

    public String getYoyoCardId() {
        return mYoyoCardId;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getAgreementId() {
        return mAgreementId;
    }

    public String getAgreementUrl() {
        return mAgreementUrl;
    }

    public String getType() {
        return mType;
    }

    public String getCampaignSubscribed() {
        return mCampaignSubscribed;
    }

    public String getEnableReservationInstantly() {
        return mEnableReservationInstantly;
    }

    public String getEnableReservationAnytime() {
        return mEnableReservationAnytime;
    }

    public String getNotes() {
        return mNotes;
    }

    public String getScore() { return mScore; }

    public String getOldCreditTotal() { return oldCreditTotal; }

    public int getMembershipRenewalNotification() { return mMembershipRenewalNotification; }

    public boolean isArrangedBefore() { return mArrangedBefore; }
}
