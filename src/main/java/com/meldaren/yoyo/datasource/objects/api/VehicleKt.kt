/*
 * Maps an API vehicle response into the datasource Vehicle, passing plain fields through and
 * converting nested objects by their own convert extensions; JvmName names the Java facade
 * VehicleKt.
 */
@file:JvmName("VehicleKt")

package com.meldaren.yoyo.datasource.objects.api

import org.gallara.yoyo.api.response.VehicleResponse

fun VehicleResponse.convert(): Vehicle {
    // Arguments are positional, so their order must follow the Vehicle constructor; reordering
    // fields of one type would compile yet swap values, and absent nested objects stay null.
    return Vehicle(
        id,
        createdAt,
        updatedAt,
        name,
        alias,
        licensePlate,
        manufactureYear,
        motorSerialNumber,
        chassisSerialNumber,
        tollDeviceNumber,
        distance,
        description,
        accessories,
        status,
        displayOrder,
        brandId,
        modelId,
        groupId,
        locationId,
        colorId,
        gearType,
        fuelType,
        categoryName,
        tyreType,
        locationType,
        encryptionKey,
        platform,
        platformVersion,
        providerId,
        speedLimit,
        reportFrequencyWhileRunning,
        reportFrequencyWhenIdle,
        reportMethod,
        tags,
        insuranceLimit,
        discount,
        brand?.convert(),
        model?.convert(),
        location?.convert(),
        group?.convert(),
        company?.convert(),
        isArrangedBefore,
        url,
        color?.convert(),
        media?.convert(),
        pricing?.convert()
    )
}
