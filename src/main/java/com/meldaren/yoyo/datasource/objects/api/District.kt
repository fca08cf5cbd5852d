/*
 * Converts a location response district into a local District; convert passes cityId explicitly,
 * so its default 0 never applies there.
 */
package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.LocationResponse

data class District(
    val id: Int,
    val name: String? = null,
    val cityId: Int? = 0
)

fun LocationResponse.District.convert() = District(
    id = id,
    name = name,
    cityId = cityId
)
