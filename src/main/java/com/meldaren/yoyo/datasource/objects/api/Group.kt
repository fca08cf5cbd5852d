/*
 * Copies each field of a group API response into a local Group data class with the same field
 * names.
 */
package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.GroupResponse

/**
 * Every field except id is nullable and defaults to null, so a Group can be built from an id
 * alone; penaltyPrice stays a String while the distance prices are Float.
 */
data class Group(
    val id: Int,
    val name: String? = null,
    val minimumAge: Int? = null,
    val minimumPeriod: Int? = null,
    val minimumDrivingExperience: Int? = null,
    val distanceGasPrice: Float? = null,
    val distanceDieselPrice: Float? = null,
    val distanceElectricalPrice: Float? = null,
    val penaltyPrice: String? = null,
    val provisionAmount: Int? = null,
    val status: String? = null,
    val displayOrder: Int? = null,
    val revenueModel: String? = null
)

/**
 * Arguments are passed by name, so reordering the constructor parameters cannot swap values, and a
 * field later added to Group keeps its default unless it is mapped here.
 */
fun GroupResponse.convert() = Group(
    id = id,
    name = name,
    minimumAge = minimumAge,
    minimumPeriod = minimumPeriod,
    minimumDrivingExperience = minimumDrivingExperience,
    distanceGasPrice = distanceGasPrice,
    distanceDieselPrice = distanceDieselPrice,
    distanceElectricalPrice = distanceElectricalPrice,
    penaltyPrice = penaltyPrice,
    provisionAmount = provisionAmount,
    status = status,
    displayOrder = displayOrder,
    revenueModel = revenueModel
)
