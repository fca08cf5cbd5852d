/*
 * Wraps a suggestion reply: result flag, code, message, the raw jsonapi object, and an included
 * block holding one suggestion with locale, language and region. Reaching the suggestion takes
 * getIncluded().getSuggestion(), and either step is null when its key is missing.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class SuggestionResponse {
    /**
     * Kept as an untyped JsonObject, so its contents are read by key rather than through getters.
     */
    @SerializedName("jsonapi")
    private JsonObject mApiInfo;
    @SerializedName("result")
    private boolean mSuccess;
    @SerializedName("code")
    private int mCode;
    @SerializedName("message")
    private String mMessage;
    @SerializedName("included")
    private Included mIncluded;

    public boolean isSuccess() {
        return mSuccess;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }


    public JsonObject getApiInfo() {
        return mApiInfo;
    }

    public Included getIncluded() {
        return mIncluded;
    }

    public class Included {
        /**
         * The key is "suggestions" but it maps to one object, not a list, so Gson expects a JSON
         * object here.
         */
        @SerializedName("suggestions")
        private Suggestion mSuggestion;

        public Suggestion getSuggestion() {
            return mSuggestion;
        }

        public class Suggestion {
            @SerializedName("locale")
            private String mLocale;
            @SerializedName("language")
            private String mLanguage;
            @SerializedName("region")
            private String mRegion;

            public String getLocale () {
                return mLocale;
            }

            public String getLanguage() {
                return mLanguage;
            }

            public String getRegion () {
                return mRegion;
            }
        }
    }
}
