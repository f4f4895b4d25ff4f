/*
 * Passes through the repository's flow of task occurrences for one month unchanged; collectors get
 * a new list each time it emits.
 */
package com.example.dailyplanner.domain.usecase

import com.example.dailyplanner.data.repository.TaskRepository
import com.example.dailyplanner.domain.model.Task
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetTasksForMonthUseCase @Inject constructor(
    private val repository: TaskRepository
) {
    operator fun invoke(month: YearMonth): Flow<List<Task>> = repository.observeTasksForMonth(month)
}
