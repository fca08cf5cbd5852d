package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.VehicleResponse

data class Media(
    val profile: Item?,
    val frontal: Item?,
    val cross: Item?,
    val interior: Item?
) {
    data class Item(
        val list: String?,
        val grid: String,
        val show: String,
        val view: String
    )
}

/**
 * A view missing from the response stays null here instead of failing the whole conversion.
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
    return Media.Item(list, grid, show, view)
}
