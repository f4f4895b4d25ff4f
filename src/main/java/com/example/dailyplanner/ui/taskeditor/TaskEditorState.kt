package com.example.dailyplanner.ui.taskeditor

import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import java.time.LocalDate
import java.time.LocalTime

/** Editor form state; id 0 means a task not yet stored. */
data class TaskEditorState(
    val id: Long = 0L,
    val title: String = "",
    val description: String = "",
    val date: LocalDate = LocalDate.now(),
    val time: LocalTime? = null,   // null = all day
    val priority: Priority = Priority.MEDIUM,
    val recurrence: Recurrence = Recurrence.NONE,
    val recurrenceEnd: LocalDate? = null,
    val notify: Boolean = false,
    val isLoaded: Boolean = false,
    val titleError: Boolean = false,
)
