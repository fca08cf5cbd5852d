/*
 * Maps each weekday to a nullable BusinessDay holding its opening and closing strings.
 */
package com.meldaren.yoyo.datasource.objects.db

data class BusinessWeek(
    val monday: BusinessDay?,
    val tuesday: BusinessDay?,
    val wednesday: BusinessDay?,
    val thursday: BusinessDay?,
    val friday: BusinessDay?,
    val saturday: BusinessDay?,
    val sunday: BusinessDay?
)
