package com.meldaren.yoyo.legacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsavan.yoyo.R;

/**
 * App settings kept in their own preferences file, apart from the user's data in the
 * package-named file (whose "token" is the user's access token, not the device token here).
 */
public class YoyoPreferences {

    private static final String PREFERENCES_NAME = "yoyo_preferences";

    private static final String KEY_DEVICE_TOKEN = "device_token";
    private static final String KEY_ENDPOINT_URL = "endpoint_url";
    private static final String KEY_WEB_URL = "web_url";
    private static final String KEY_S3_ENDPOINT_URL = "s3_endpoint_url";
    private static final String KEY_CURRENCY = "currency";
    private static final String KEY_CREDITS = "credits";
    private static final String KEY_REDIRECT_VEHICLE_ID = "redirect_vehicle_id";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The push (FCM) token of this device, sent as the "Appuserid" header. Null until the messaging
     * service has one.
     */
    public static String getToken(Context context) {
        return getPreferences(context).getString(KEY_DEVICE_TOKEN, null);
    }

    public static void saveToken(Context context, String token) {
        getPreferences(context).edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }

    /**
     * The chosen region's API base URL, ending in "/". Until a region is chosen it is the
     * default_endpoint_url string resource, from which the regions themselves are loaded.
     */
    public static String getEndpointUrl(Context context) {
        String endpointUrl = getPreferences(context).getString(KEY_ENDPOINT_URL, null);
        return endpointUrl != null ? endpointUrl : context.getString(R.string.default_endpoint_url);
    }

    public static void saveEndpointUrl(Context context, String endpointUrl) {
        getPreferences(context).edit().putString(KEY_ENDPOINT_URL, endpointUrl).apply();
    }

    /**
     * The chosen region's base URL of the payment and registration pages, ending in "/". Until a
     * region is chosen it is the default_web_url string resource.
     */
    public static String getWebUrl(Context context) {
        String webUrl = getPreferences(context).getString(KEY_WEB_URL, null);
        return webUrl != null ? webUrl : context.getString(R.string.default_web_url);
    }

    public static void saveWebUrl(Context context, String webUrl) {
        getPreferences(context).edit().putString(KEY_WEB_URL, webUrl).apply();
    }

    /**
     * The S3 server's URL that S3Util uploads to; the default_s3_endpoint_url string resource
     * until one is saved.
     */
    public static String getS3EndpointUrl(Context context) {
        String s3EndpointUrl = getPreferences(context).getString(KEY_S3_ENDPOINT_URL, null);
        return s3EndpointUrl != null ? s3EndpointUrl : context.getString(R.string.default_s3_endpoint_url);
    }

    public static void saveS3EndpointUrl(Context context, String s3EndpointUrl) {
        getPreferences(context).edit().putString(KEY_S3_ENDPOINT_URL, s3EndpointUrl).apply();
    }

    /**
     * ISO 4217 code of the chosen region's currency, e.g. "TRY"; null before a region is chosen.
     */
    public static String getCurrency(Context context) {
        return getPreferences(context).getString(KEY_CURRENCY, null);
    }

    public static void saveCurrency(Context context, String currency) {
        getPreferences(context).edit().putString(KEY_CURRENCY, currency).apply();
    }

    /**
     * The user's available credits as last loaded; 0 before any load.
     */
    public static float getCredits(Context context) {
        return getPreferences(context).getFloat(KEY_CREDITS, 0);
    }

    public static void saveCredits(Context context, float credits) {
        getPreferences(context).edit().putFloat(KEY_CREDITS, credits).apply();
    }

    /**
     * A vehicle to reserve once the user has signed in.
     */
    public static void saveRedirectVehicleId(Context context, long vehicleId) {
        getPreferences(context).edit().putLong(KEY_REDIRECT_VEHICLE_ID, vehicleId).apply();
    }

    /**
     * Returns the saved vehicle id, or -1 if none, and clears it so it is used once.
     */
    public static long popRedirectVehicleId(Context context) {
        SharedPreferences preferences = getPreferences(context);
        long vehicleId = preferences.getLong(KEY_REDIRECT_VEHICLE_ID, -1);
        preferences.edit().remove(KEY_REDIRECT_VEHICLE_ID).apply();
        return vehicleId;
    }
}
