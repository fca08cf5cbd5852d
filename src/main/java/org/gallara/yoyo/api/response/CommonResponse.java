/*
 * Gson model for shared reference data: regions with their settings and fees, the language list,
 * and vehicle filter groups. Nested types are non-static inner classes reached only through the
 * getters. No value is converted, so every date, code and identifier comes back as the server sent
 * it. Each list getter returns the stored list itself, and any section can be null when its key is
 * missing.
 */
package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Common data
 */
public class CommonResponse {

    /**
     * Null when the reply has no "regions" key; the getter returns this same list, not a copy.
     */
    @SerializedName("regions")
    private List<Region> mRegions;

    /**
     * The top-level language list holds code and name objects, unlike a region's languages, which
     * are plain strings.
     */
    @SerializedName("languages")
    private List<Language> mLanguages;

    @SerializedName("vehicles")
    private Vehicles mVehicles;

    @Nullable
    public Vehicles getVehicles() {
        return mVehicles;
    }

    @Nullable
    public List<Region> getRegions() {
        return mRegions;
    }

    @Nullable
    public List<Language> getLanguages() {
        return mLanguages;
    }

    /**
     * Vehicles model
     */
    public class Vehicles {

        /**
         * Package-private rather than private like the other fields; Gson fills it the same way
         * from "filters".
         */
        @Nullable
        @SerializedName("filters")
        Filters mFilters;

        /**
         * Can return null when the reply has no "filters" key, despite the missing annotation.
         */
        public Filters getFilters() {
            return mFilters;
        }

        /**
         * Vehicles filtering section info
         */
        public class Filters {

            /**
             * Each of the four filter groups is a list of name and tag pairs with the same
             * FilterItem shape.
             */
            @Nullable
            @SerializedName("tags")
            private List<FilterItem> mTags;

            @Nullable
            @SerializedName("fuelTypes")
            private List<FilterItem> mFuelTypes;

            @Nullable
            @SerializedName("gearTypes")
            private List<FilterItem> mGearTypes;

            @Nullable
            @SerializedName("categories")
            private List<FilterItem> mCategories;

            @Nullable
            public List<FilterItem> getTags() {
                return mTags;
            }

            @Nullable
            public List<FilterItem> getFuelTypes() {
                return mFuelTypes;
            }

            @Nullable
            public List<FilterItem> getGearTypes() {
                return mGearTypes;
            }

            @Nullable
            public List<FilterItem> getCategories() {
                return mCategories;
            }

            /**
             * Filter item
             */
            public class FilterItem {

                /**
                 * Both the display name and the tag may be null when the reply leaves them out.
                 */
                @Nullable
                @SerializedName("name")
                private String mName;

                @Nullable
                @SerializedName("tag")
                private String mTag;

                @Nullable
                public String getName() {
                    return mName;
                }

                @Nullable
                public String getTag() {
                    return mTag;
                }
            }
        }
    }

    /**
     * Region model
     */
    public class Region {

        /**
         * Boxed Integer, so a missing "id" stays null instead of becoming 0; unboxing a null into
         * an int throws NullPointerException.
         */
        @Nullable
        @SerializedName("id")
        private Integer mId;

        @Nullable
        @SerializedName("countryID")
        private Integer mCountryId;

        @Nullable
        @SerializedName("cityID")
        private Integer mCityId;

        @Nullable
        @SerializedName("status")
        private String mStatus;

        @Nullable
        @SerializedName("name")
        private String mName;

        @Nullable
        @SerializedName("code")
        private String mCode;

        /**
         * Kept as raw strings here, while BaseData parses the same keys into Dates.
         */
        @Nullable
        @SerializedName("creationDate")
        private String mCreatedAt;

        @Nullable
        @SerializedName("updateDate")
        private String mUpdatedAt;

        @Nullable
        @SerializedName("defaultLanguage")
        private String mLanguageDefault;

        @Nullable
        @SerializedName("defaultCurrency")
        private String mCurrencyDefault;

        @Nullable
        @SerializedName("callCenterPhoneNumber")
        private String mCallCenterPhone;

        /**
         * Plain string array read from "languages"; null when the key is missing.
         */
        @Nullable
        @SerializedName("languages")
        private String[] mLanguages;

        /**
         * Nested fee section; null when the region has no "fees" object.
         */
        @Nullable
        @SerializedName("fees")
        private Fees mFees;

        @Nullable
        @SerializedName("endpoint")
        private String mEndpoint;

        @Nullable
        @SerializedName("mobileView")
        private String mMobileView;

        @Nullable
        public Integer getId() {
            return mId;
        }

        @Nullable
        public Integer getCountryId() {
            return mCountryId;
        }

        @Nullable
        public Integer getCityId() {
            return mCityId;
        }

        @Nullable
        public String getStatus() {
            return mStatus;
        }

        @Nullable
        public String getName() {
            return mName;
        }

        @Nullable
        public String getCode() {
            return mCode;
        }

        @Nullable
        public String getCreatedAt() {
            return mCreatedAt;
        }

        @Nullable
        public String getUpdatedAt() {
            return mUpdatedAt;
        }

        @Nullable
        public String getLanguageDefault() {
            return mLanguageDefault;
        }

        @Nullable
        public String getCurrencyDefault() {
            return mCurrencyDefault;
        }

        @Nullable
        public String getCallCenterPhone() {
            return mCallCenterPhone;
        }

        @Nullable
        public String[] getLanguages() {
            return mLanguages;
        }

        @Nullable
        public Fees getFees() {
            return mFees;
        }

        @Nullable
        public String getEndpoint() {
            return mEndpoint;
        }

        @Nullable
        public String getMobileView() {
            return mMobileView;
        }

        /**
         * Region fees info
         */
        public class Fees {

            /**
             * Boxed, so a missing registration fee is null rather than 0.
             */
            @Nullable
            @SerializedName("registration")
            private Integer mRegistration;

            /**
             * Callers assigning this to an int must null-check first, or unboxing throws
             * NullPointerException.
             */
            public Integer getRegistration() {
                return mRegistration;
            }
        }
    }

    /**
     * Language model
     */
    public class Language {

        /**
         * Language code and display name pair; either may be null.
         */
        @Nullable
        @SerializedName("code")
        private String mCode;

        @Nullable
        @SerializedName("name")
        private String mName;

        @Nullable
        public String getCode() {
            return mCode;
        }

        @Nullable
        public String getName() {
            return mName;
        }
    }
}
