package com.meldaren.yoyo.legacy.events;

/**
 * The stored reservations were replaced; ReservationModel.saveReservations posts it. Subscribers read the store again.
 */
public class ReservationsUpdatedEvent {
}
