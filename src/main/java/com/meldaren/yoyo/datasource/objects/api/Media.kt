/*
 * Defines an app-side model of a vehicle's photos from four angles, each with several size
 * variants held as strings, and maps VehicleResponse.Media onto it.
 */
package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.VehicleResponse

data class Media(
    val profile: Item? = null,
    val frontal: Item? = null,
    val cross: Item? = null,
    val interior: Item? = null
) {
    data class Item(
        val list: String? = null,
        val grid: String? = null,
        val show: String? = null,
        val view: String? = null
    )
}

/**
 * Missing angles stay null rather than becoming empty Items.
 */
fun VehicleResponse.Media.convert(): Media {
    return Media(
        profile = profile?.convert(),
        frontal = frontal?.convert(),
        cross = cross?.convert(),
        interior = interior?.convert()
    )
}

fun VehicleResponse.Media.Item.convert(): Media.Item {
    // Positional arguments must keep the list, grid, show, view order shared by both Item types.
    return Media.Item(list, grid, show, view)
}
