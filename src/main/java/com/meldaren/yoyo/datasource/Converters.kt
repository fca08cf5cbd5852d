package com.meldaren.yoyo.datasource

import androidx.room.TypeConverter
import java.util.Date

/**
 * Dates are stored as epoch milliseconds; a null stays null both ways.
 */
class Converters {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
