/*
 * Defines a car-model record and converts an API ModelResponse into it, copying each field
 * one-to-one except the delivery flag.
 */
package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.ModelResponse

/**
 * Only id is required; every other field defaults to null, or false for deliveryEnabled, so
 * partially filled models can be built.
 */
data class Model(
    val id: Int,
    val name: String? = null,
    val brandId: Int? = null,
    val displayOrder: Int? = null,
    val groupId: Int? = null,
    val horsePower: String? = null,
    val trunkVolume: String? = null,
    val soundSystem: String? = null,
    val accessories: String? = null,
    val deliveryEnabled: Boolean = false,
    val status: String? = null,
    val url: String? = null
)

/**
 * deliveryEnabled is true only when isDeliveryEnabled equals exactly "true"; values such as
 * "TRUE", "1" or null all give false.
 */
fun ModelResponse.convert(): Model {
    return Model(
        id = id,
        name = name,
        brandId = brandId,
        displayOrder = displayOrder,
        groupId = groupId,
        horsePower = horsePower,
        trunkVolume = trunkVolume,
        soundSystem = soundSystem,
        accessories = accessories,
        deliveryEnabled = isDeliveryEnabled == "true",
        status = status,
        url = url
    )
}
