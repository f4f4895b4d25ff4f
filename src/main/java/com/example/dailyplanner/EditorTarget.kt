package com.example.dailyplanner

import java.time.LocalDate

/**
 * Value equality: assigning an identical target triggers no recomposition.
 */
data class EditorTarget(
    val taskId: Long?,   // null = new task
    val date: LocalDate, // target day
)
