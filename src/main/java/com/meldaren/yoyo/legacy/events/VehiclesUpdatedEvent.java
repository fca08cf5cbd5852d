package com.meldaren.yoyo.legacy.events;

/**
 * The stored vehicles were replaced; VehicleModel.saveVehicles posts it. Subscribers read the store again.
 */
public class VehiclesUpdatedEvent {
}
