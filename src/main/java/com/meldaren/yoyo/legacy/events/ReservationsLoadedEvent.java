package com.meldaren.yoyo.legacy.events;

import java.util.List;

import org.gallara.yoyo.api.response.ReservationResponse;

/**
 * The reservations are null when the request failed.
 */
public class ReservationsLoadedEvent {
    public List<ReservationResponse> reservations;

    public ReservationsLoadedEvent(List<ReservationResponse> reservations) {
        this.reservations = reservations;
    }
}
