/*
 * Login reply carrying an access token and its expiration.
 */
package org.gallara.yoyo.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Login response
 */
public class AuthenticateResponse {

    /**
     * Access token
     */
    @SerializedName("accessToken")
    private String mAccessToken;

    /**
     * The expiration date
     */
    @SerializedName("expirationDate")
    private String mExpirationDate;

    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Unlike the other models, which parse dates through Util.parseToDate, the expiration is
     * returned as the raw string.
     */
    public String getExpirationDate() {
        return mExpirationDate;
    }
}
