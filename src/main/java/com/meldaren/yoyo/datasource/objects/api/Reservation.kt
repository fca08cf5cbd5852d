/*
 * Holds one reservation for the datasource layer; only id is required and every other field is
 * nullable, with nested vehicle and location objects beside their raw ids.
 */
package com.meldaren.yoyo.datasource.objects.api

import java.util.Date

/**
 * isDateChangeable alone defaults to false rather than null, but an explicit null is still
 * accepted.
 */
data class Reservation(
    val id: Int,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val code: String? = null,
    val startDate: Date? = null,
    val endDate: Date? = null,
    val status: String? = null,
    val memberId: Int? = null,
    val vehicleId: Int? = null,
    val startLocationId: Int? = null,
    val endLocationId: Int? = null,
    val startDeliveryDistrictId: Int? = null,
    val endDeliveryDistrictId: Int? = null,
    val startVehicleClock: Int? = null,
    val endVehicleClock: Int? = null,
    val isDateChangeable: Boolean? = false,
    val bufferedStartDate: Date? = null,
    val bufferedEndDate: Date? = null,
    val vehicle: Vehicle? = null,
    val location: Location? = null,
    val startLocation: Location? = null,
    val endLocation: Location? = null
)
