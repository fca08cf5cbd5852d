/*
 * Nested pricing data in which every field is nullable and defaults to null, so any level may be
 * absent.
 */
package com.meldaren.yoyo.datasource.objects.api

data class Pricing(
    val standard: Standard? = null,
    val term: String? = null,
) {
    data class Standard(
        val hourly: Item? = null,
        val daily: Item? = null,
        val nightly: Item? = null,
        val weekly: Float? = null,
        val monthly: Float? = null,
        val distance: Distance? = null,
    ) {
        data class Item(
            val weekdays: Float? = null,
            val weekends: Float? = null,
        )

        data class Distance(
            val gas: String? = null,
            val diesel: String? = null,
            val electric: String? = null,
            val hybrid: String? = null,
        )
    }
}
