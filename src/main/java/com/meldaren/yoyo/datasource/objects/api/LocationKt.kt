/*
 * Maps the API's LocationResponse tree onto Location, converting nested district and
 * business-hours objects through their own convert functions and passing null through when they
 * are absent.
 */
@file:JvmName("LocationKt")

package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.LocationResponse

/**
 * Arguments are positional, so their order must match Location's constructor exactly; two swapped
 * fields of the same type would still compile.
 */
fun LocationResponse.convert() =
    Location(id, name, address, description, status, cityId, districtId, district?.convert(), parkingSlots, vehicleCount, directions, iconType, businessHours?.convert(), latitude, longitude, createdAt, isTeleportEnabled)

fun LocationResponse.BusinessHours.convert() =
    Location.BusinessHours(monday?.convert(), tuesday?.convert(), wednesday?.convert(), thursday?.convert(), friday?.convert(), saturday?.convert(), sunday?.convert())

fun LocationResponse.BusinessHours.Item.convert() =
    Location.BusinessHours.Item(opening, closing)
