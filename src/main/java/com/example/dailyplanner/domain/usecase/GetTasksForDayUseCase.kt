/*
 * Passes through the repository's flow of task occurrences for one date, with no extra filtering
 * or sorting here.
 */
package com.example.dailyplanner.domain.usecase

import com.example.dailyplanner.data.repository.TaskRepository
import com.example.dailyplanner.domain.model.Task
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTasksForDayUseCase @Inject constructor(
    private val repository: TaskRepository
) {
    operator fun invoke(date: LocalDate): Flow<List<Task>> = repository.observeTasksForDay(date)
}
