package com.meldaren.yoyo.legacy.events;

import java.util.Date;
import java.util.HashMap;

/**
 * Slot start times of one vehicle with their state (0 available, 1 busy, 2 other). A failed
 * request carries an empty map.
 */
public class VehicleScheduleLoadedEvent {
    public long vehicleId;
    public HashMap<Date, Integer> schedule;

    public VehicleScheduleLoadedEvent(long vehicleId, HashMap<Date, Integer> schedule) {
        this.vehicleId = vehicleId;
        this.schedule = schedule;
    }
}
