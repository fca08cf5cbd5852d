package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.LocationResponse;

/**
 * Map markers of one type: "location", "gasStation", "electricStation" or "parkingSpot". A
 * failed request carries an empty list.
 */
public class LocationsLoadedEvent {
    public String type;
    public List<LocationResponse> locations;

    public LocationsLoadedEvent(String type, List<LocationResponse> locations) {
        this.type = type;
        this.locations = locations;
    }
}
