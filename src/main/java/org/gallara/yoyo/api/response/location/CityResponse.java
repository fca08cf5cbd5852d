/*
 * Gson model of a city list reply: a result flag and a "data" array of City entries, each with an
 * id, a name and a delivery flag sent as text.
 */
package org.gallara.yoyo.api.response.location;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CityResponse {

    @SerializedName("result")
    private boolean mIsSuccess;
    public boolean isSuccess() {return mIsSuccess;}

    @SerializedName("data")
    private ArrayList<City> mCities;
    public ArrayList<City> getCities() {return mCities;}

    public class City
    {
        @SerializedName("id")
        private int mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("isDeliveryEnabled")
        private String mIsDeliveryEnabled;

        public int getId() {return mId;}
        public String getName() {return mName;}

        /**
         * Only the exact text "yes" gives true; "no" and any other text give false. The field must
         * be non-null before this is called, because equals is invoked on it.
         */
        public boolean isDeliveryEnabled() {
            if(mIsDeliveryEnabled.equals("yes"))
                return true;
            else if(mIsDeliveryEnabled.equals("no"))
                return false;
            return false;
        }
    }
}
