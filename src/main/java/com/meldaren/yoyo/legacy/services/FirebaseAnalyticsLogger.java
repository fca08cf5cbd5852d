/*
 * Forwards two vehicle screen events to Firebase Analytics through a lazily created singleton,
 * with location and vehicle name as parameters. initialize must run before either logging method,
 * since the static analytics handle is set only there and is null until then.
 */
package com.meldaren.yoyo.legacy.services;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsLogger {

    private static FirebaseAnalyticsLogger mInstance;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Created on first call; the check is not synchronized.
     */
    public static FirebaseAnalyticsLogger getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseAnalyticsLogger();
        }
        return mInstance;
    }

    public void initialize(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void viewVehicleDetail(String locationName, String vehicleName) {
        Bundle bundle = new Bundle();
        bundle.putString("location_name", locationName);
        bundle.putString("vehicle_name", vehicleName);
        // Throws NullPointerException if initialize has not been called.
        mFirebaseAnalytics.logEvent("view_vehicle", bundle);
    }

    public void viewVehicleSchedule(String locationName, String vehicleName) {
        Bundle bundle = new Bundle();
        bundle.putString("location_name", locationName);
        bundle.putString("vehicle_name", vehicleName);
        mFirebaseAnalytics.logEvent("view_schedule", bundle);
    }

}
