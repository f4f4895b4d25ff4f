package com.example.dailyplanner.data.local

import androidx.room.Entity
import java.time.LocalDate

/** One row per completed occurrence of a task. */
@Entity(tableName = "completions", primaryKeys = ["taskId", "occurrenceDate"])
data class CompletionEntity(
    val taskId: Long,
    val occurrenceDate: LocalDate,
)
