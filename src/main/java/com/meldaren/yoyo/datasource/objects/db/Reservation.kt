/*
 * Reservation record with a required id; dates, vehicle and location ids may be null.
 */
package com.meldaren.yoyo.datasource.objects.db

import java.util.Date

data class Reservation(
    val id: Int,
    val startDate: Date?,
    val endDate: Date?,
    val vehicleId: Int?,
    val startLocationId: Int?,
    val endLocationId: Int?
)
