// Stand-in for io.nlopez.smartlocation.SmartLocation (the smart-location-lib library), which is not served here and can't be had; this one works over Android's LocationManager.
package io.nlopez.smartlocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import androidx.annotation.Nullable;
import androidx.core.location.LocationManagerCompat;

/**
 * Entry point: SmartLocation.with(context).location() gives the last known location, the state
 * of the location services, and updates.
 */
public class SmartLocation {

    private static final String TAG = SmartLocation.class.getSimpleName();

    /**
     * The updates started for each context given to with(), until stop().
     */
    private static final Map<Context, LocationListener> sStarted = new HashMap<>();

    private final Context mOwner;
    private final Context mContext;

    private SmartLocation(Context context) {
        mOwner = context;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(mOwner, mContext);
    }

    /**
     * Hears each new location.
     */
    public interface OnLocationUpdatedListener {
        void onLocationUpdated(Location location);
    }

    public static class LocationControl {

        /**
         * Updates come at most this often, and only after this much movement.
         */
        private static final long UPDATE_INTERVAL_MS = 10000;
        private static final float UPDATE_DISTANCE_M = 10f;

        private final Context mOwner;
        private final Context mContext;
        @Nullable
        private final LocationManager mLocationManager;

        LocationControl(Context owner, Context context) {
            mOwner = owner;
            mContext = context;
            mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        public LocationState state() {
            return new LocationState(mLocationManager);
        }

        /**
         * The newest last known fix of all providers. Null when there is none, or no location
         * permission.
         */
        @Nullable
        public Location getLastLocation() {
            if (mLocationManager == null || !hasPermission()) {
                return null;
            }
            Location best = null;
            for (String provider : mLocationManager.getProviders(true)) {
                try {
                    Location location = mLocationManager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "No last location from " + provider, e);
                }
            }
            return best;
        }

        /**
         * Delivers each fix from the GPS and network providers that are on, on the main thread,
         * until stop() for the same context; a second start replaces the first. Without a location
         * permission nothing is delivered.
         */
        public void start(final OnLocationUpdatedListener listener) {
            stop();
            if (mLocationManager == null || !hasPermission()) {
                Log.w(TAG, "No location permission, no location updates.");
                return;
            }
            LocationListener locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            sStarted.put(mOwner, locationListener);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    if (mLocationManager.isProviderEnabled(provider)) {
                        mLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_M,
                                locationListener, Looper.getMainLooper());
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    Log.w(TAG, "No location updates from " + provider, e);
                }
            }
        }

        /**
         * Ends the updates that start() began for this context.
         */
        public void stop() {
            LocationListener listener = sStarted.remove(mOwner);
            if (listener != null && mLocationManager != null) {
                mLocationManager.removeUpdates(listener);
            }
        }

        private boolean hasPermission() {
            return mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static class LocationState {

        @Nullable
        private final LocationManager mLocationManager;

        LocationState(@Nullable LocationManager locationManager) {
            mLocationManager = locationManager;
        }

        /**
         * The device's location switch.
         */
        public boolean locationServicesEnabled() {
            return mLocationManager != null && LocationManagerCompat.isLocationEnabled(mLocationManager);
        }

        /**
         * True when the GPS or the network provider is on.
         */
        public boolean isAnyProviderAvailable() {
            return mLocationManager != null
                    && (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        }
    }
}
