/*
 * Maps an API reservation response field by field into the datasource Reservation; JvmName keeps
 * the Java facade class named ReservationKt.
 */
@file:JvmName("ReservationKt")

package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.ReservationResponse

fun ReservationResponse.convert(): Reservation {
    // Arguments are positional, so order must match the constructor; a null isDateChangeable stays
    // null rather than defaulting to false.
    return Reservation(
        this.id,
        this.createdAt,
        this.updatedAt,
        this.code,
        this.startDate,
        this.endDate,
        this.status,
        this.memberId,
        this.vehicleId,
        this.startLocationId,
        this.endLocationId,
        this.startDeliveryDistrictId,
        this.endDeliveryDistrictId,
        this.startVehicleClock,
        this.endVehicleClock,
        this.isDateChangeable,
        this.bufferedStartDate,
        this.bufferedEndDate,
        this.vehicle?.convert(),
        this.location?.convert(),
        this.startLocation?.convert(),
        this.endLocation?.convert()
    )
}
