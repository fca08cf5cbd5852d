/*
 * Loads cities, districts, teleport locations and delivery costs through a YoyoLocationService
 * built once from the stored token, endpoint URL and app version. The load methods return at once
 * and report back by posting to the default EventBus: LoadEvent for cities and districts, told
 * apart by type, and TeleportLocationsLoadedEvent for teleport locations. On failure the same
 * event type is posted with a null list, so subscribers must treat null as an error. Delivery cost
 * instead goes straight to a caller-supplied callback.
 */
package com.meldaren.yoyo.legacy.services;

import android.content.Context;

import com.meldaren.yoyo.legacy.YoyoPreferences;
import com.meldaren.yoyo.legacy.common.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.gallara.yoyo.api.YoyoLocationService;
import org.gallara.yoyo.api.response.LocationResponse;
import org.gallara.yoyo.api.response.location.CityResponse;
import org.gallara.yoyo.api.response.location.DistrictResponse;

/**
 * LocationService
 *
 * Communicates with the API.
 */
public class LocationService {

    private static final String TAG = LocationService.class.getSimpleName();

    private YoyoLocationService mService;

    /**
     * Preferences are read only here, so a changed token or endpoint takes effect only in a new
     * LocationService.
     */
    public LocationService(Context context) {
        String token = YoyoPreferences.getToken(context);
        String endpointUrl = YoyoPreferences.getEndpointUrl(context);
        String version = Utils.getAppVersion(context);
        mService = new YoyoLocationService(token, endpointUrl, version);
    }

    public void loadCities(String countryRegionCode) {
        mService.getCities(countryRegionCode, (response, throwable) -> {
            if (throwable == null) {
                LoadEvent event = new LoadEvent(LoadEvent.TYPE_CITY);
                event.setCities(response.getCities());
                EventBus.getDefault().post(event);
            } else {
                // A TYPE_CITY event with null cities is still posted, so a subscriber waiting for
                // cities always gets a reply.
                EventBus.getDefault().post(new LoadEvent(LoadEvent.TYPE_CITY));
            }
        });
    }

    public void loadDistricts(String cityId) {
        mService.getDistricts(cityId, (response, throwable) -> {
            if (throwable == null) {
                LoadEvent event = new LoadEvent(LoadEvent.TYPE_DISTRICT);
                event.setDistricts(response.getDistricts());
                EventBus.getDefault().post(event);
            } else {
                // Same pattern as cities: a failed call posts a TYPE_DISTRICT event with null
                // districts.
                EventBus.getDefault().post(new LoadEvent(LoadEvent.TYPE_DISTRICT));
            }
        });
    }

    public void loadTeleportLocations(String cityId) {
        mService.getTeleportLocations(cityId, (locations, throwable) -> {
            if (throwable == null) {
                EventBus.getDefault().post(new TeleportLocationsLoadedEvent(locations));
            } else {
                // The null list signals failure to subscribers.
                EventBus.getDefault().post(new TeleportLocationsLoadedEvent(null));
            }
        });
    }

    /**
     * Unlike the other loaders, nothing is posted to EventBus; the result reaches only the given
     * callback.
     */
    public void loadDistanceCost(String cityId, int fromDistrictId, int toDistrictId,
                                 YoyoLocationService.DeliveryCostCallback callback) {
        mService.getDeliveryCost(cityId, fromDistrictId, toDistrictId, callback);
    }

    /**
     * One class carries both result kinds: only the list matching mType is set, and both stay null
     * when the load failed, so subscribers should check getType first.
     */
    public static class LoadEvent {

        public static final int TYPE_CITY = 0;
        public static final int TYPE_DISTRICT = 1;

        private int mType;
        private List<CityResponse.City> mCities;
        private List<DistrictResponse.District> mDistricts;

        LoadEvent(int type) {
            mType = type;
        }

        public int getType() {
            return mType;
        }

        public List<CityResponse.City> getCities() {
            return mCities;
        }

        void setCities(List<CityResponse.City> cities) {
            this.mCities = cities;
        }

        public List<DistrictResponse.District> getDistricts() {
            return mDistricts;
        }

        void setDistricts(List<DistrictResponse.District> districts) {
            this.mDistricts = districts;
        }

    }

    /**
     * Being a non-static inner class, each event keeps a reference to the LocationService that
     * posted it.
     */
    public class TeleportLocationsLoadedEvent {

        private List<LocationResponse> mLocations;

        TeleportLocationsLoadedEvent(List<LocationResponse> locations) {
            mLocations = locations;
        }

        public List<LocationResponse> getLocations() {
            return mLocations;
        }

    }

}
