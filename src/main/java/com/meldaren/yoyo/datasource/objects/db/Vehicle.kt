/*
 * Vehicle record with a required id and nullable text fields; model and brand hold only names, and
 * media is nested.
 */
package com.meldaren.yoyo.datasource.objects.db

data class Vehicle(
    val id: Int,
    val name: String?,
    val alias: String?,
    val model: String?,
    val brand: String?,
    val description: String?,
    val accessories: String?,
    val gearType: String?,
    val fuelType: String?,
    val tyreType: String?,
    val licencePlate: String?,
    val manufactureYear: String?,
    val categoryName: String?,
    val media: Media?
)
