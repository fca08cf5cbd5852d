/*
 * Maps an api Vehicle, its Media and each Media.Item into db types: the Vehicle mapper calls the
 * Media mapper, which calls the Item mapper, and a null at any level stays null instead of being
 * mapped.
 */
@file:JvmName("VehicleKt")

package com.meldaren.yoyo.datasource.objects.db

fun com.meldaren.yoyo.datasource.objects.api.Vehicle.db(): Vehicle {
    return Vehicle(
        this.id,
        this.name,
        this.alias,
        this.model?.name,
        this.brand?.name,
        this.description,
        this.accessories,
        this.gearType,
        this.fuelType,
        this.tyreType,
        this.licensePlate,
        this.manufactureYear,
        this.categoryName,
        this.media?.db()
    )
}

fun com.meldaren.yoyo.datasource.objects.api.Media.db(): Media {
    return Media(
        this.profile?.db(),
        this.frontal?.db(),
        this.cross?.db(),
        this.interior?.db()
    )
}

fun com.meldaren.yoyo.datasource.objects.api.Media.Item.db(): MediaItem {
    return MediaItem(
        this.list, this.grid, this.show, this.view
    )
}
