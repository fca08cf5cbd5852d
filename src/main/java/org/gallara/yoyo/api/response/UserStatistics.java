/*
 * Gson model for a "statistics" JSON array, where each entry carries a label, a value, a unit and
 * an icon, all kept as strings and read through getters.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserStatistics {
    
    @SerializedName("statistics")
    ArrayList<StatisticsItem> mItems;

    /**
     * Returns null when the reply has no "statistics" key, because Gson leaves unmatched fields
     * unset.
     */
    public ArrayList<StatisticsItem> getItems() {return mItems;}

    public class StatisticsItem {
        @SerializedName("label")
        private String mLabel;
        @SerializedName("value")
        private String mValue;
        @SerializedName("unit")
        private String mUnit;
        @SerializedName("icon")
        private String mIconUrl;

        public String getLabel() {return mLabel;}
        public String getValue() {return mValue;}
        public String getUnit() {return mUnit;}
        public String getIconUrl() {return mIconUrl;}
    }
}
