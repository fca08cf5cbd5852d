package com.meldaren.yoyo.legacy.events;

import android.location.Location;

/**
 * The device's position changed. The location may be null.
 */
public class LocationUpdatedEvent {
    public Location location;

    public LocationUpdatedEvent(Location location) {
        this.location = location;
    }
}
