/*
 * Converts an api-package Reservation into the db Reservation, passing its six fields positionally
 * in constructor order.
 */
@file:JvmName("ReservationKt")

package com.meldaren.yoyo.datasource.objects.db

fun com.meldaren.yoyo.datasource.objects.api.Reservation.db(): Reservation {
    return Reservation(
        this.id,
        this.startDate,
        this.endDate,
        this.vehicleId,
        this.startLocationId,
        this.endLocationId
    )
}
