/*
 * Stores one day's opening and closing strings, either of which may be null.
 */
package com.meldaren.yoyo.datasource.objects.db

data class BusinessDay(
    val opening: String?,
    val closing: String?
)
