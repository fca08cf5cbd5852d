/*
 * Wraps the Facebook SDK's AppEventsLogger to record app launch, registration, purchases, vehicle
 * views and door actions. Standard events use the SDK's "fb_mobile_" names, while the three door
 * actions are custom events carrying vehicleID and vehicleName parameters.
 */
package com.meldaren.yoyo.legacy.services;

import android.content.Context;
import android.os.Bundle;

import com.meldaren.yoyo.legacy.dao.Vehicle;
import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAppEventLogger {

    private AppEventsLogger mLogger;

    private FacebookAppEventLogger(Context context) {
        mLogger = AppEventsLogger.newLogger(context);
    }

    /**
     * Each call builds a new wrapper and SDK logger; nothing is cached between calls.
     */
    public static FacebookAppEventLogger with(Context context) {
        return new FacebookAppEventLogger(context);
    }

    public void logLaunchEvent() {
        mLogger.logEvent("fb_mobile_activate_app");
    }

    public void logRegistration() {
        mLogger.logEvent("fb_mobile_complete_registration");
    }

    public void logReservationEvent(float amount, String currencyCode) {
        // Currency.getInstance throws IllegalArgumentException when currencyCode is not a valid
        // ISO 4217 code, so the purchase is not logged.
        mLogger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currencyCode));
    }

    public void logVehicleView(Vehicle vehicle) {
        // A null vehicle logs nothing instead of failing.
        if (vehicle != null) {
            Bundle params = new Bundle();
            params.putInt("fb_content_id", vehicle.getId().intValue());
            params.putString("fb_content_type", "product");
            params.putString("fb_description", vehicle.getName());
            // The whole vehicle is sent as JSON in the content parameter.
            params.putString("fb_content", vehicle.toJsonString());
            mLogger.logEvent("fb_mobile_content_view", params);
        }
    }

    public void logUnlockDoorsEvent(int vehicleId, String vehicleName) {
        Bundle params = new Bundle();
        params.putInt("vehicleID", vehicleId);
        params.putString("vehicleName", vehicleName);
        mLogger.logEvent("Unlock Doors", params);
    }

    public void logLockDoorsEvent(int vehicleId, String vehicleName) {
        Bundle params = new Bundle();
        params.putInt("vehicleID", vehicleId);
        params.putString("vehicleName", vehicleName);
        mLogger.logEvent("Lock Doors", params);
    }

    public void logToggleDoorsEvent(int vehicleId, String vehicleName) {
        Bundle params = new Bundle();
        params.putInt("vehicleID", vehicleId);
        params.putString("vehicleName", vehicleName);
        mLogger.logEvent("Toggle Doors", params);
    }

}
