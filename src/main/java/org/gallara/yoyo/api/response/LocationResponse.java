/*
 * Holds one location record as Gson builds it from a JSON reply, with a nested district object and
 * per-weekday business hours. Gson fills the private fields by the names in @SerializedName, and
 * the getters only read them. A few getters turn the stored text into another type on each call:
 * the coordinates become doubles, the creation date goes through Util.parseToDate, and the
 * teleport flag becomes a boolean. There are no setters, so values change only by deserializing
 * again.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class LocationResponse {
    /**
     * Primitive int fields such as this one read as 0 when the key is absent, so a zero id cannot
     * be told apart from a missing one.
     */
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("address")
    private String mAddress;
    @SerializedName("description")
    private String mDescription;
    /**
     * Latitude and longitude arrive as text and stay text until getLatitude or getLongitude parses
     * them.
     */
    @SerializedName("latitude")
    private String mLatitude;
    @SerializedName("longitude")
    private String mLongitude;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("districtID")
    private int mDistrictId;
    @SerializedName("cityID")
    private int mCityId;
    @SerializedName("creationDate")
    private String mCreatedAt;
    /**
     * Kept as the raw string; isTeleportEnabled below turns it into a boolean.
     */
    @SerializedName("isTeleportEnabled")
    private String mIsTeleportEnabled;
    @SerializedName("responsibleUserID")
    private int mUserInChargeId;
    @SerializedName("parkingSlots")
    private int mParkingSlots;
    @SerializedName("vehicleCount")
    private int mVehicleCount;
    @SerializedName("directions")
    private String mDirections;
    @SerializedName("icon")
    private String mIconType;

    @SerializedName("district")
    private District mDistrict;

    @SerializedName("businessHours")
    private BusinessHours mBusinessHours;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Parses on every call with Double.parseDouble, so "40.5" gives 40.5, a missing value throws
     * NullPointerException and non-numeric text throws NumberFormatException. getLongitude works
     * the same way.
     */
    public double getLatitude() {
        return Double.parseDouble(mLatitude);
    }

    public double getLongitude() {
        return Double.parseDouble(mLongitude);
    }

    public String getStatus() {
        return mStatus;
    }

    public int getDistrictId() {
        return mDistrictId;
    }

    public int getCityId() {
        return mCityId;
    }

    /**
     * Delegates to Util.parseToDate on each call; the stored text is kept and never replaced by
     * the parsed Date.
     */
    public Date getCreatedAt() {
        return Util.parseToDate(mCreatedAt);
    }

    /**
     * True only when "isTeleportEnabled" is exactly "yes", compared case-sensitively. A missing
     * flag gives false.
     */
    public boolean isTeleportEnabled() {
        return mIsTeleportEnabled != null && mIsTeleportEnabled.equals("yes");
    }

    public int getUserInChargeId() {
        return mUserInChargeId;
    }

    public int getParkingSlots() {
        return mParkingSlots;
    }

    public int getVehicleCount() {
        return mVehicleCount;
    }

    public String getDirections() {
        return mDirections;
    }

    public String getIconType() {
        return mIconType;
    }

    public District getDistrict() {
        return mDistrict;
    }

    public BusinessHours getBusinessHours() {
        return mBusinessHours;
    }

    public class District {
        @SerializedName("id")
        private int mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("cityID")
        private int mCityId;

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public int getCityId() {
            return mCityId;
        }
    }

    public class BusinessHours {
        /**
         * Days are keyed "1" to "7" and mapped Monday through Sunday, so "1" fills mMonday and "7"
         * fills mSunday. A day missing from the reply makes its getter return null.
         */
        @SerializedName("1")
        private Item mMonday;
        @SerializedName("2")
        private Item mTuesday;
        @SerializedName("3")
        private Item mWednesday;
        @SerializedName("4")
        private Item mThursday;
        @SerializedName("5")
        private Item mFriday;
        @SerializedName("6")
        private Item mSaturday;
        @SerializedName("7")
        private Item mSunday;

        public Item getMonday() {
            return mMonday;
        }

        public Item getTuesday() {
            return mTuesday;
        }

        public Item getWednesday() {
            return mWednesday;
        }

        public Item getThursday() {
            return mThursday;
        }

        public Item getFriday() {
            return mFriday;
        }

        public Item getSaturday() {
            return mSaturday;
        }

        public Item getSunday() {
            return mSunday;
        }

        /**
         * Opening and closing hours are returned as the text received, with no parsing and no
         * check that opening comes before closing.
         */
        public class Item {
            @SerializedName("openingHour")
            private String mOpening;
            @SerializedName("closingHour")
            private String mClosing;

            public String getOpening() {
                return mOpening;
            }

            public String getClosing() {
                return mClosing;
            }
        }
    }

}
