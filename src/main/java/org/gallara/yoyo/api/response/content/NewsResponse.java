/*
 * Gson model of a news reply. Public code, message and success fields sit beside a "data" object
 * that holds campaign and announcement lists plus one welcome message. Data and WelcomeMessage are
 * static nested classes, so Gson can build them without an enclosing instance.
 */
package org.gallara.yoyo.api.response.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.gallara.yoyo.api.response.AnnouncementResponse;
import org.gallara.yoyo.api.response.CampaignResponse;

public class NewsResponse {
    /**
     * code is an Integer and stays null when absent, while success falls back to false.
     */
    public Integer code;
    public String message;
    public boolean success;

    @SerializedName("data")
    private Data mData;

    public Data getData() {return mData;}

    public static class Data {

        @SerializedName("campaigns")
        private List<CampaignResponse> mCampaigns;

        @SerializedName("announcements")
        private List<AnnouncementResponse> mAnnouncements;

        @SerializedName("welcome")
        private WelcomeMessage mWelcomeMessage;

        public List<CampaignResponse> getCampaigns() {return mCampaigns;}
        public List<AnnouncementResponse> getAnnouncements() {return mAnnouncements;}
        public WelcomeMessage getWelcomeMessage() {return mWelcomeMessage;}
    }


    /**
     * The field initializers run because Gson builds this class through its no-argument
     * constructor. A missing key therefore keeps the initial value, but an explicit JSON null
     * overwrites it with null.
     */
    public static class WelcomeMessage {
        @SerializedName("title")
        private String mTitle = "";

        @SerializedName("text")
        private String mText = "";

        @SerializedName("button")
        private String mButtonText = "";

        @SerializedName("deeplink")
        private String mDeepLink = "";

        @SerializedName("background")
        private String mBackgroundUrl = "";

        @SerializedName("image")
        private String mImage = "";

        @SerializedName("url")
        private String mUrl = "";

        /**
         * With no SerializedName, this maps to the JSON key "layout" by its own name and stays
         * null when absent.
         */
        public Integer layout;

        public String getTitle() {return mTitle;}
        public String getText() {return mText;}
        public String getButtonText() {return mButtonText;}
        public String getDeepLink() {return mDeepLink;}
        public String getBackgroundUrl() {return mBackgroundUrl;}

        public String getImage() {return mImage;}
        public String getUrl() {return mUrl;}
    }
}
