/*
 * Room database for the tasks and completions tables; its one DAO reads and writes both.
 */
package com.example.dailyplanner.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [TaskEntity::class, CompletionEntity::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class PlannerDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao
}
