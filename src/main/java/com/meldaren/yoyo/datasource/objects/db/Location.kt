/*
 * Local copy of a location with address, capacity counts, coordinates as doubles and optional
 * weekly hours.
 */
package com.meldaren.yoyo.datasource.objects.db

data class Location(
    val id: Int,
    val name: String?,
    val address: String?,
    val description: String?,
    val parkingSlots: Int?,
    val vehicleCount: Int?,
    val directions: String?,
    val latitude: Double?,
    val longitude: Double?,
    val businessWeek: BusinessWeek?,
)
