package com.example.dailyplanner.data.local

import androidx.room.TypeConverter
import java.time.LocalDate
import java.time.LocalTime

/**
 * Dates are stored as epoch days, so SQL compares them in date order; times as seconds of the day.
 * Room stores the enums by name.
 */
class Converters {
    @TypeConverter fun fromDate(value: LocalDate?): Long? = value?.toEpochDay()
    @TypeConverter fun toDate(value: Long?): LocalDate? = value?.let(LocalDate::ofEpochDay)
    @TypeConverter fun fromTime(value: LocalTime?): Int? = value?.toSecondOfDay()
    @TypeConverter fun toTime(value: Int?): LocalTime? = value?.let { LocalTime.ofSecondOfDay(it.toLong()) }
}
