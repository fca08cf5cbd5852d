/*
 * Holds an immutable app-side model of a location, with a nested per-weekday opening-hours
 * structure; only id, cityId and districtId must be supplied.
 */
package com.meldaren.yoyo.datasource.objects.api

import java.util.Date

/**
 * Both counts default to 0 but still accept null, so readers must handle both cases;
 * isTeleportEnabled defaults to false.
 */
data class Location(
    val id: Int,
    val name: String? = null,
    val address: String? = null,
    val description: String? = null,
    val status: String? = null,
    val cityId: Int,
    val districtId: Int,
    val district: District? = null,
    val parkingSlots: Int? = 0,
    val vehicleCount: Int? = 0,
    val directions: String? = null,
    val iconType: String? = null,
    val businessHours: BusinessHours? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val createdAt: Date? = null,
    val isTeleportEnabled: Boolean = false
) {
    /**
     * Each weekday is independent and stays null when no hours are given.
     */
    data class BusinessHours(
        val monday: Item? = null,
        val tuesday: Item? = null,
        val wednesday: Item? = null,
        val thursday: Item? = null,
        val friday: Item? = null,
        val saturday: Item? = null,
        val sunday: Item? = null
    ) {
        /**
         * Opening and closing stay raw strings, and no time format is checked here.
         */
        data class Item(
            val opening: String? = null,
            val closing: String? = null
        )
    }
}
