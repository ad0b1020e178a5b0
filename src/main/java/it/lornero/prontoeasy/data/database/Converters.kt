package it.lornero.prontoeasy.data.database

import androidx.room.TypeConverter
import java.util.Date

/**
 * Type converters for the whole database (see ProntoEasyDatabase): dates are stored as epoch
 * milliseconds.
 */
class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
