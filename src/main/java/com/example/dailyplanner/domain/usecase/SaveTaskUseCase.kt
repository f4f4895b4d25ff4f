package com.example.dailyplanner.domain.usecase

import com.example.dailyplanner.data.local.TaskEntity
import com.example.dailyplanner.data.repository.TaskRepository
import javax.inject.Inject

/** Inserts a new task (id 0) or updates a stored one; returns the row's id. */
class SaveTaskUseCase @Inject constructor(
    private val repository: TaskRepository
) {
    suspend operator fun invoke(task: TaskEntity): Long = repository.upsert(task)
}
