/*
 * Maps an API location into the local Location, converting its business hours into a BusinessWeek
 * one day at a time.
 */
@file:JvmName("LocationKt")

package com.meldaren.yoyo.datasource.objects.db

/**
 * Every field copies straight across; only businessHours is renamed to businessWeek and converted,
 * and a null stays null.
 */
fun com.meldaren.yoyo.datasource.objects.api.Location.db(): Location = Location(
    id = id,
    name = name,
    address = address,
    description = description,
    parkingSlots = parkingSlots,
    vehicleCount = vehicleCount,
    directions = directions,
    latitude = latitude,
    longitude = longitude,
    businessWeek = businessHours?.db(),
)

/**
 * A missing day stays null and is not given a default.
 */
fun com.meldaren.yoyo.datasource.objects.api.Location.BusinessHours.db() = BusinessWeek(
    monday = monday?.db(),
    tuesday = tuesday?.db(),
    wednesday = wednesday?.db(),
    thursday = thursday?.db(),
    friday = friday?.db(),
    saturday = saturday?.db(),
    sunday = sunday?.db(),
)

fun com.meldaren.yoyo.datasource.objects.api.Location.BusinessHours.Item.db() = BusinessDay(
    opening = opening,
    closing = closing,
)
