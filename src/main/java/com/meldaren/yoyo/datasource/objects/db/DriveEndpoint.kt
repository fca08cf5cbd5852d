/*
 * Records one endpoint for a reservation, with optional priority, type and credentials.
 */
package com.meldaren.yoyo.datasource.objects.db

data class DriveEndpoint(
    val id: Long = 0,
    val reservationId: Int,
    val endpoint: String? = null,
    val priority: Int? = null,
    val type: String? = null,
    val authentication: DriveEndpointAuthentication? = null,
)
