/*
 * Gson-mapped model for an active-reservation reply: a success flag and code, the reservation
 * itself, and an optional included drive section. The drive section holds the buttons the app can
 * show, each with its type, action, command, text, links and a coordinate pair, plus a list of
 * endpoints with their own credentials. Every getter returns the stored field as Gson filled it.
 */
package org.gallara.yoyo.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains the data of active reservation
 */
public class ActiveReservationResponse {
    /**
     * True if the request is successful
     */
    @SerializedName("result")
    private boolean mSuccess;

    /**
     * Stays 0 when the reply has no "code" key, so 0 can't be told apart from a missing code.
     */
    @SerializedName("code")
    private int mCode;

    /**
     * Reservation item
     */
    @Nullable
    @SerializedName("data")
    private ReservationResponse mData;

    /**
     * Absent from the reply unless the server adds an "included" object; callers must null-check
     * before reaching the drive section.
     */
    @Nullable
    @SerializedName("included")
    private Included mIncluded;

    /**
     * {@code true} if the request is success
     */
    public boolean isSuccess() {
        return mSuccess;
    }

    /**
     * Response code
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Included items
     */
    @Nullable
    public Included getIncluded() {
        return mIncluded;
    }

    /**
     * Active reservation
     */
    @Nullable
    public ReservationResponse getData() {
        return mData;
    }

    /**
     * Contains the possible reservation related items
     */
    public static class Included {

        /**
         * Reservation drive section
         */
        @Nullable
        @SerializedName("drive")
        private Drive mDrive;

        /**
         * Returns null when "included" had no "drive" key, even though the getter carries no
         * nullable annotation.
         */
        public Drive getDrive() {
            return mDrive;
        }
    }

    /**
     * Reservation drive section
     */
    public static class Drive {

        public List<Endpoint> endpoints;

        @Nullable
        @SerializedName("buttons")
        private List<Button> mButtons;

        /**
         * Returns the drive buttons
         */
        @Nullable
        public List<Button> getButtons() {
            return mButtons;
        }

        /**
         * Drive button
         */
        public static class Button {

            @Nullable
            @SerializedName("type")
            private String mType;

            @Nullable
            @SerializedName("action")
            private String mAction;

            @Nullable
            @SerializedName("command")
            private String mCommand;

            @Nullable
            @SerializedName("text")
            private String mText;

            @Nullable
            @SerializedName("deeplink")
            private String mDeeplink;

            @Nullable
            @SerializedName("url")
            private String mUrl;

            /**
             * The JSON key is "meta", but it is read as a latitude and longitude pair.
             */
            @Nullable
            @SerializedName("meta")
            private Location mLocation;

            /**
             * Control type
             */
            public String getType() {
                return mType;
            }

            /**
             * Control action type
             */
            public String getAction() {
                return mAction;
            }

            /**
             * Control command type
             */
            public String getCommand() {
                return mCommand;
            }

            /**
             * Drive button text or title
             */
            public String getText() {
                return mText;
            }

            /**
             * Drive button deep link
             */
            public String getDeeplink() {
                return mDeeplink;
            }

            /**
             * Drive button URL
             */
            public String getUrl() {
                return mUrl;
            }

            /**
             * Drive button meta data
             */
            public Location getLocation() {
                return mLocation;
            }

            /**
             * Meta data, contains location coordinates
             */
            public static class Location {

                /**
                 * Coordinates stay as strings; any parsing to numbers is left to the caller.
                 */
                @Nullable
                @SerializedName("latitude")
                private String mLatitude;

                @Nullable
                @SerializedName("longitude")
                private String mLongitude;

                /**
                 * Location longitude
                 */
                public String getLongitude() {
                    return mLongitude;
                }

                /**
                 * Location latitude
                 */
                public String getLatitude() {
                    return mLatitude;
                }
            }
        }

        /**
         * Public fields with no annotations, so each JSON key must match its field name exactly;
         * an absent priority reads as 0.
         */
        public static class Endpoint {
            public String type;
            public String endpoint;
            public int priority;
            public Authentication authentication;

            /**
             * Holds the type and token that go with one endpoint, both read by field name.
             */
            public static class Authentication {
                public String type;
                public String token;
            }
        }
    }
}
