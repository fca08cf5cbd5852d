/*
 * Bundles a reservation with its vehicle, plus nullable start and end locations, drive buttons and
 * endpoints.
 */
package com.meldaren.yoyo.datasource.objects.db

data class ActiveReservation(
    val reservation: Reservation,
    val vehicle: Vehicle,
    val startLocation: Location?,
    val endLocation: Location?,
    val buttons: List<DriveButton>?,
    val endpoints: List<DriveEndpoint>?
)
