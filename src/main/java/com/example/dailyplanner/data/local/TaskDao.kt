/*
 * Room queries over the tasks and completions tables. Methods returning Flow re-emit whenever
 * their tables change. The suspend methods do single reads and writes.
 */
package com.example.dailyplanner.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDao {
    /**
     * Every rule that can have an occurrence in [start, end]: a one-off dated in the range, or a
     * recurrence that starts by [end] and does not end before [start].
     */
    @Query(
        """SELECT * FROM tasks WHERE
            (recurrence = 'NONE' AND startDate BETWEEN :start AND :end)
            OR (recurrence != 'NONE' AND startDate <= :end
                AND (recurrenceEnd IS NULL OR recurrenceEnd >= :start))"""
    )
    /**
     * Dates compare as epoch days, so BETWEEN includes both ends. Example: for a month's range, a
     * weekly rule that starts in the previous month and ends on the 1st still matches.
     */
    fun observeOverlapping(start: LocalDate, end: LocalDate): Flow<List<TaskEntity>>

    /**
     * Both bounds are inclusive, and rows for every task in the range are returned.
     */
    @Query("SELECT * FROM completions WHERE occurrenceDate BETWEEN :start AND :end")
    fun observeCompletionsInRange(start: LocalDate, end: LocalDate): Flow<List<CompletionEntity>>

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM tasks WHERE id = :id")
    suspend fun getById(id: Long): TaskEntity?

    @Insert
    suspend fun insert(task: TaskEntity): Long

    @Update
    suspend fun update(task: TaskEntity)

    @Query("DELETE FROM tasks WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * IGNORE makes marking an already completed occurrence a no-op instead of a conflict on the
     * (taskId, occurrenceDate) key.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertCompletion(completion: CompletionEntity)

    @Query("DELETE FROM completions WHERE taskId = :taskId AND occurrenceDate = :date")
    suspend fun removeCompletion(taskId: Long, date: LocalDate)

    @Query("SELECT * FROM tasks")
    suspend fun getAll(): List<TaskEntity>
}
