/*
 * Gson model of a district list reply: a result flag and a "data" array of District entries, each
 * with an id, a name and its parent city id. Both levels override toString so the whole reply can
 * be dumped as one readable string.
 */
package org.gallara.yoyo.api.response.location;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DistrictResponse {
    @SerializedName("result")
    private boolean mIsSuccess;
    public boolean isSuccess() {return mIsSuccess;}

    @SerializedName("data")
    private ArrayList<District> mDistricts;
    public ArrayList<District> getDistricts() {return mDistricts;}

    @Override
    public String toString() {
        // Builds indexed entries by position. For two districts the result is "[0]=District{mId=5,
        // mName='A', mCityId=34},[1]=District{…}," and the trailing comma is then cut off. An
        // empty list leaves the string empty, so nothing is trimmed. mDistricts must be non-null,
        // because size() is called on it.
        String districts = "";
        for(int i = 0; i < mDistricts.size(); i++)
        {
            districts += "[" +i+ "]=" + mDistricts.get(i).toString() + ",";
        }
        // drop the trailing comma
        if (!districts.isEmpty())
            districts = districts.substring(0, districts.length()-1);
        return "DistrictResponse{" +
                "mIsSuccess=" + mIsSuccess +
                ", mDistricts=" + districts +
                '}';
    }

    public class District
    {
        @SerializedName("id")
        private int mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("cityID")
        private int mCityId;

        public int getId() {return mId;}
        public String getName() {return mName;}
        public int getCityId() {return mCityId;}

        @Override
        public String toString() {
            // Quotes the name so that a null or blank name is still visible in the output.
            return "District{" +
                    "mId=" + mId +
                    ", mName='" + mName + '\'' +
                    ", mCityId=" + mCityId +
                    '}';
        }
    }
}
