/*
 * Stores one drive-screen button for a reservation; only the reservation id is required.
 */
package com.meldaren.yoyo.datasource.objects.db

data class DriveButton(
    val id: Long = 0,
    val reservationId: Int,
    val type: String? = null,
    val action: String? = null,
    val command: String? = null,
    val text: String? = null,
    val deeplink: String? = null,
    val url: String? = null,
    val location: DriveButtonCoordinates? = null,
)
