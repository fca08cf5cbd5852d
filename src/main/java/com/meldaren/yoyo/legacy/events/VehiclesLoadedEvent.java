package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.VehicleResponse;

/**
 * Vehicles from the filtered list (locationId -1) or from one location. The filtered list is null
 * when the request failed.
 */
public class VehiclesLoadedEvent {
    public List<VehicleResponse> vehicles;
    public long locationId = -1;

    public VehiclesLoadedEvent(List<VehicleResponse> vehicles) {
        this.vehicles = vehicles;
    }

    public VehiclesLoadedEvent(List<VehicleResponse> vehicles, Long locationId) {
        this.vehicles = vehicles;
        this.locationId = locationId;
    }
}
