package com.example.dailyplanner.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import java.time.LocalDate
import java.time.LocalTime

/**
 * A stored rule: a one-off task on [startDate], or a recurrence anchored there. An id of 0 marks a
 * row not yet inserted.
 */
@Entity(tableName = "tasks")
data class TaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val description: String?,
    val startDate: LocalDate,
    val time: LocalTime?,
    val priority: Priority,
    val recurrence: Recurrence,
    val recurrenceEnd: LocalDate?,
    val notify: Boolean,
    val createdAt: Long,
)
