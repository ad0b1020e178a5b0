package it.lornero.prontoeasy.data.database

import androidx.room.TypeConverter
import java.time.Instant

/**
 * Type converters for the whole database (see ProntoEasyDatabase): instants are stored as epoch
 * milliseconds.
 */
class Converters {

    /**
     * A null column reads back as null and a null Instant writes null, so optional instants need
     * no sentinel value.
     */
    @TypeConverter
    fun fromEpochMillis(value: Long?): Instant? = value?.let { Instant.ofEpochMilli(it) }

    @TypeConverter
    fun toEpochMillis(instant: Instant?): Long? = instant?.toEpochMilli()
}
