/*
 * Announcement content item: it adds a title, an excerpt, a body and a publishing date to the
 * shared content fields.
 */
package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AnnouncementResponse extends Content {

    @Nullable
    @SerializedName("title")
    private String mTitle;

    @Nullable
    @SerializedName("excerpt")
    private String mExcerpt;

    /**
     * The JSON key is "body", but it is exposed through getDescription.
     */
    @Nullable
    @SerializedName("body")
    private String mDescription;

    @Nullable
    @SerializedName("publishingDate")
    private String mPublishingDate;

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getExcerpt() {
        return mExcerpt;
    }

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    @Nullable
    public Date getPublishingDate() {
        // Parses the raw string on every call through Util.parseToDate instead of storing a Date.
        return Util.parseToDate(mPublishingDate);
    }

}
