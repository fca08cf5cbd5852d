package com.meldaren.yoyo.datasource.objects.api

/**
 * Each slot and each Item field may be null.
 */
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
