/*
 * Removes the stored task rule by id; the repository does all the work.
 */
package com.example.dailyplanner.domain.usecase

import com.example.dailyplanner.data.repository.TaskRepository
import javax.inject.Inject

class DeleteTaskUseCase @Inject constructor(
    private val repository: TaskRepository
) {
    suspend operator fun invoke(id: Long) = repository.delete(id)
}
