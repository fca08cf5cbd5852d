package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Provides information about campaigns
 */
public class CampaignResponse extends Content {

    /**
     * The "name" key backs getTitle and setTitle.
     */
    @SerializedName("name")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    /**
     * All campaign dates stay raw strings and are parsed on every getter call.
     */
    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("finishDate")
    private String mFinishDate;

    @SerializedName("expireDate")
    private String mExpireDate;

    @SerializedName("requirements")
    private String mRequirements;

    @SerializedName("displayStatus")
    private String mDisplayStatus;

    @SerializedName("validation")
    private Validation mValidation;
    public String useType;
    public String price;
    public String benefitIDs;
    public String purchaseOptions;
    public String emailNotes;
    public String image2;

    /**
     * Returns the campaign name
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * The only setter in this class. It replaces the name read from JSON.
     */
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Returns the campaign requirements
     */
    @Nullable
    public String getRequirements() {
        return mRequirements;
    }

    /**
     * Returns the details of campaign
     */
    @Nullable
    public String getDescription() {
        return mDescription;
    }

    /**
     * Campaign display status
     */
    @Nullable
    public String getDisplayStatus() {
        return mDisplayStatus;
    }

    /**
     * Returns the starting date of campaign
     */
    @Nullable
    public Date getStartDate() {
        return Util.parseToDate(mStartDate);
    }

    /**
     * Returns the finishing date of campaign
     */
    @Nullable
    public Date getFinishDate() {
        return Util.parseToDate(mFinishDate);
    }

    /**
     * Returns the expiration date of campaign
     */
    @Nullable
    public Date getExpireDate() {
        return Util.parseToDate(mExpireDate);
    }

    @Nullable
    public Validation getValidation() {
        return mValidation;
    }

    /**
     * Campaign type information
     */
    public static class Validation {

        @SerializedName("type")
        private String mType;

        @SerializedName("input")
        private String mInput;

        @SerializedName("endPoint")
        private String mEndPoint;

        @SerializedName("response")
        private String mResponse;

        @SerializedName("format")
        private String mFormat;

        /**
         * Null when "fields" is absent. An empty JSON array gives an empty list.
         */
        @SerializedName("fields")
        private List<Field> mFields;

        @SerializedName("accept")
        private String mAccept;

        /**
         * Each entry wraps a "member" object whose "campaign" string is exposed through
         * Update.Member.
         */
        @SerializedName("update")
        private List<Update> mUpdates;

        /**
         * Read as integers. A non-numeric element makes Gson throw during parsing.
         */
        @SerializedName("benefitIDs")
        private List<Integer> mBenefitIds;

        /**
         * Returns the type of campaign
         */
        public String getType() {
            return mType;
        }

        /**
         * Returns the input type of campaign
         */
        @Nullable
        public String getInput() {
            return mInput;
        }

        /**
         * Returns the fields of campaign validation
         */
        @Nullable
        public List<Field> getFields() {
            return mFields;
        }

        /**
         * Returns the format of campaign
         */
        @Nullable
        public String getFormat() {
            return mFormat;
        }

        /**
         * Returns the endpoint of campaign validation
         */
        @Nullable
        public String getEndPoint() {
            return mEndPoint;
        }

        /**
         * Returns the response of campaign validation
         */
        @Nullable
        public String getResponse() {
            return mResponse;
        }

        /**
         * Returns the acceptance text
         */
        @Nullable
        public String getAccept() {
            return mAccept;
        }

        /**
         * Returns the updates list of campaign
         */
        @Nullable
        public List<Update> getUpdates() {
            return mUpdates;
        }

        /**
         * Returns the benefit ids list of campaign
         */
        @Nullable
        public List<Integer> getBenefitIds() {
            return mBenefitIds;
        }

        /**
         * Result updates of campaign
         */
        public static class Update {

            /**
             * Null when the update has no "member" object.
             */
            @SerializedName("member")
            private Member mMember;

            /**
             * Returns the member of campaign
             */
            @Nullable
            public Member getMember() {
                return mMember;
            }

            /**
             * Campaign related member information
             */
            public static class Member {

                @SerializedName("campaign")
                private String mCampaign;

                /**
                 * Returns the campaign value
                 */
                @Nullable
                public String getCampaign() {
                    return mCampaign;
                }
            }
        }

        /**
         * Campaign validation field
         */
        public static class Field {

            @SerializedName("label")
            private String mLabel;

            @SerializedName("type")
            private String mType;

            /**
             * Both lengths are 0 when their keys are absent, so a 0 cannot be told apart from a
             * missing key.
             */
            @SerializedName("maxlength")
            private int mMaxLength;

            @SerializedName("minlength")
            private int mMinLength;

            @SerializedName("name")
            private String mName;

            @SerializedName("placeholder")
            private String mPlaceholder;

            /**
             * Returns the label of field
             */
            @Nullable
            public String getLabel() {
                return mLabel;
            }

            /**
             * Returns the name of field
             */
            @Nullable
            public String getName() {
                return mName;
            }

            /**
             * Returns the field placeholder
             */
            @Nullable
            public String getPlaceholder() {
                return mPlaceholder;
            }

            /**
             * Returns the field type
             */
            @Nullable
            public String getType() {
                return mType;
            }

            /**
             * Returns the max length
             */
            public int getMaxLength() {
                return mMaxLength;
            }

            /**
             * Returns the min length
             */
            public int getMinLength() {
                return mMinLength;
            }
        }
    }
}
