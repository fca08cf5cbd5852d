/*
 * Keeps an endpoint's token and its type, each possibly absent.
 */
package com.meldaren.yoyo.datasource.objects.db

data class DriveEndpointAuthentication(
    val token: String? = null,
    val type: String? = null,
)
