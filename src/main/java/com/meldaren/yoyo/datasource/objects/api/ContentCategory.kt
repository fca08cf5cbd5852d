/*
 * Holds a content category whose flags show which kinds of objects can relate to it.
 */
package com.meldaren.yoyo.datasource.objects.api

import java.util.Date

/**
 * No parameter has a default, so every value must be supplied when constructing one.
 */
data class ContentCategory(
    val id: Int,
    val name: String,
    val alias: String,
    val slug: String,
    val status: String,
    val creationDate: Date,
    val updateDate: Date,

    // Has Related Objects
    val isRelatedToVehicles: Boolean,
    val isRelatedToLocations: Boolean,
    val isRelatedToReservations: Boolean,
    val isRelatedToMembers: Boolean,
    val isRelatedToPayments: Boolean
)
