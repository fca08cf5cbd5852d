/*
 * Abstract base for published content, such as announcements: it adds a category, tags, alias,
 * slug, links, an image, a status, a media list and a web view to the id and dates from BaseData.
 * Gson fills all of it from the reply. Each getter returns the stored value without conversion.
 */
package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Inherits id, dates and toJSON from BaseData, but toJSON does not include any of the content
 * fields.
 */
public abstract class Content extends BaseData {

    @SerializedName("category")
    private Category mCategory;

    @Nullable
    @SerializedName("tags")
    private String mTags;

    @Nullable
    @SerializedName("alias")
    private String mAlias;

    /**
     * Public and unannotated, so Gson matches the JSON key "slug" by field name.
     */
    @Nullable
    public String slug;

    @Nullable
    @SerializedName("urls")
    private Urls mUrls;

    @Nullable
    @SerializedName("image")
    private String mImage;

    @Nullable
    @SerializedName("status")
    private String mStatus;

    /**
     * Primitive int, so an absent "categoryID" reads as 0.
     */
    @SerializedName("categoryID")
    private int mCategoryId;

    /**
     * False when the key is missing.
     */
    @SerializedName("isArrangedBefore")
    private boolean mArrangedBefore;

    @Nullable
    @SerializedName("media")
    private List<Media> mMediaList;

    /**
     * Not marked nullable, but it is still null when "webView" is absent.
     */
    @SerializedName("webView")
    private String mWebView;

    /**
     * Returns the content alias
     */
    @Nullable
    public String getAlias() {
        return mAlias;
    }

    /**
     * Returns the content tags
     */
    @Nullable
    public String getTags() {
        return mTags;
    }

    /**
     * Returns the content image
     */
    @Nullable
    public String getImage() {
        return mImage;
    }

    /**
     * Returns the content status
     */
    @Nullable
    public String getStatus() {
        return mStatus;
    }

    /**
     * Returns the content category id
     */
    public int getCategoryId() {
        return mCategoryId;
    }

    /**
     * True if it is arranged before
     */
    public boolean isArrangedBefore() {
        return mArrangedBefore;
    }

    /**
     * Returns the content category
     */
    public Category getCategory() {
        return mCategory;
    }

    public String getWebView() {
        return mWebView;
    }

    /**
     * Returns the list of content media
     */
    @Nullable
    public List<Media> getMediaList() {
        return mMediaList;
    }

    @Nullable
    public Urls getUrls() {
        return mUrls;
    }

    /**
     * Category class
     */
    public static class Category {

        /**
         * Public fields matched by their exact names. The two Date fields go through whatever date
         * adapter the Gson instance is set up with, not through Util.parseToDate.
         */
        public int id;
        public Date updateDate;
        public Date creationDate;
        /**
         * Boxed Booleans stay null when the key is missing, so null and false can be told apart.
         */
        public Boolean isRelatedToReservations;
        public Boolean isRelatedToMembers;
        public Boolean isRelatedToVehicles;
        public Boolean isRelatedToPayments;
        public Boolean isRelatedToLocations;
        public String name;
        public String slug;
        public String alias;
        public String status;
    }

    /**
     * Three link forms, "normal", "secure" and "share"; any of them may be null.
     */
    public static class Urls {

        @SerializedName("normal")
        private String mNormal;

        @SerializedName("secure")
        private String mSecure;

        @SerializedName("share")
        private String mShare;

        @Nullable
        public String getNormal() {
            return mNormal;
        }

        @Nullable
        public String getSecure() {
            return mSecure;
        }

        @Nullable
        public String getShare() {
            return mShare;
        }
    }

    /**
     * Each media entry offers up to three renditions, list, view and grid, each a single URL.
     */
    public static class Media {

        @Nullable
        @SerializedName("list")
        private Item mList;

        @Nullable
        @SerializedName("view")
        private Item mView;

        @Nullable
        @SerializedName("grid")
        private Item mGrid;

        @Nullable
        public Item getView() {
            return mView;
        }

        @Nullable
        public Item getGrid() {
            return mGrid;
        }

        @Nullable
        public Item getList() {
            return mList;
        }

        /**
         * Media item
         */
        public static class Item {

            @Nullable
            @SerializedName("url")
            private String mUrl;

            @Nullable
            public String getUrl() {
                return mUrl;
            }
        }
    }
}
