package com.example.dailyplanner.domain.usecase

import com.example.dailyplanner.data.repository.TaskRepository
import java.time.LocalDate
import javax.inject.Inject

/** Marks or unmarks a single occurrence of a task as done. */
class ToggleTaskCompletionUseCase @Inject constructor(
    private val repository: TaskRepository
) {
    suspend operator fun invoke(taskId: Long, date: LocalDate, completed: Boolean) =
        repository.setCompleted(taskId, date, completed)
}
