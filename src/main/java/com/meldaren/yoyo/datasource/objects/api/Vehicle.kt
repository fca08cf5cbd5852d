/*
 * Holds one vehicle record in read-only properties, pairing plain numeric ids such as brandId and
 * colorId with optional nested objects such as brand and color, so either form may be present or
 * absent.
 */
package com.meldaren.yoyo.datasource.objects.api

import java.util.Date

/**
 * Only id must be given; every other property defaults to null except isArrangedBefore, which
 * defaults to false yet stays nullable, so callers pass just the fields they have. As a data
 * class, equals, hashCode and copy cover every property, nested objects and both Dates included.
 */
data class Vehicle(
    val id: Int,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val name: String? = null,
    val alias: String? = null,
    val licensePlate: String? = null,
    val manufactureYear: String? = null,
    val motorSerialNumber: String? = null,
    val chassisSerialNumber: String? = null,
    val tollDeviceNumber: String? = null,
    val distance: Int? = null,
    val description: String? = null,
    val accessories: String? = null,
    val status: String? = null,
    val displayOrder: Int? = null,
    val brandId: Int? = null,
    val modelId: Int? = null,
    val groupId: Int? = null,
    val locationId: Int? = null,
    val colorId: Int? = null,
    val gearType: String? = null,
    val fuelType: String? = null,
    val categoryName: String? = null,
    val tyreType: String? = null,
    val locationType: String? = null,
    val encryptionKey: String? = null,
    val platform: String? = null,
    val platformVersion: String? = null,
    val providerId: Int? = null,
    val speedLimit: Int? = null,
    val reportFrequencyWhileRunning: String? = null,
    val reportFrequencyWhenIdle: String? = null,
    val reportMethod: String? = null,
    val tags: String? = null,
    val insuranceLimit: String? = null,
    val isDiscounted: Boolean? = null,
    val brand: Brand? = null,
    val model: Model? = null,
    val location: Location? = null,
    val group: Group? = null,
    val company: Company? = null,
    val isArrangedBefore: Boolean? = false,
    val url: String? = null,
    val color: Color? = null,
    val media: Media? = null,
    val pricing: Pricing? = null
)
