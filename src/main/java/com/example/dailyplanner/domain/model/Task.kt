package com.example.dailyplanner.domain.model

import java.time.LocalDate
import java.time.LocalTime

/**
 * One occurrence of a stored rule on [occurrenceDate], with that occurrence's completion state.
 */
data class Task(
    val id: Long,
    val occurrenceDate: LocalDate,
    val title: String,
    val description: String?,
    val time: LocalTime?,   // null = all day
    val priority: Priority,
    val recurrence: Recurrence,
    val recurrenceEnd: LocalDate?,
    val notify: Boolean,
    val isCompleted: Boolean,
)
