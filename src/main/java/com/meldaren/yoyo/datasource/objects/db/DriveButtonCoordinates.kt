/*
 * Holds a button's position, keeping both coordinates as possibly-null strings.
 */
package com.meldaren.yoyo.datasource.objects.db

data class DriveButtonCoordinates(
    val longitude: String?,
    val latitude: String?,
)
