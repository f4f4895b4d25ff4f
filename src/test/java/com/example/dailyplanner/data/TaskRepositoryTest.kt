/*
 * Checks the repository through the use cases that wrap it. Each test writes tasks to the app's
 * own database and then reads them back, as a month of occurrences, a sorted day list,
 * per-occurrence completion, or save and delete by id.
 */
package com.example.dailyplanner.data

import com.example.dailyplanner.appSingletons
import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.domain.usecase.DeleteTaskUseCase
import com.example.dailyplanner.domain.usecase.GetTasksForDayUseCase
import com.example.dailyplanner.domain.usecase.GetTasksForMonthUseCase
import com.example.dailyplanner.domain.usecase.SaveTaskUseCase
import com.example.dailyplanner.domain.usecase.ToggleTaskCompletionUseCase
import com.example.dailyplanner.task
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {
    /**
     * This is the repository instance from the app's Hilt component, not a test double.
     */
    private val repository = appSingletons().repository
    /**
     * February 2024 has 29 days, which the monthly case relies on.
     */
    private val february = YearMonth.of(2024, 2)

    /**
     * Each rule should produce occurrences only on its own days within the month being read.
     */
    @Test fun monthShowsEachRuleOnItsDaysOnly() = runBlocking {
        repository.upsert(task("dentist", LocalDate.of(2024, 2, 10)))
        // Runs daily from 30 January to 3 February, so only the 1st, 2nd and 3rd fall in February.
        repository.upsert(task("walk", LocalDate.of(2024, 1, 30), recurrence = Recurrence.DAILY, end = LocalDate.of(2024, 2, 3)))
        // Weekly from 3 January gives the 31st, then 7, 14, 21 and 28 February.
        repository.upsert(task("gym", LocalDate.of(2024, 1, 3), recurrence = Recurrence.WEEKLY))
        // A monthly rule from the 31st lands on the 29th in February, because February has no
        // 31st.
        repository.upsert(task("rent", LocalDate.of(2024, 1, 31), recurrence = Recurrence.MONTHLY))
        // Its end date is before February, so it must not appear.
        repository.upsert(task("ended", LocalDate.of(2024, 1, 1), recurrence = Recurrence.DAILY, end = LocalDate.of(2024, 1, 31)))
        // Starts in March, so nothing should show in February.
        repository.upsert(task("later", LocalDate.of(2024, 3, 1), recurrence = Recurrence.DAILY))
        // A one-off task in January, outside the month being read.
        repository.upsert(task("january", LocalDate.of(2024, 1, 31)))

        val tasks = GetTasksForMonthUseCase(repository)(february).first()
        // Groups the occurrence days by title. The lists are compared in order, so each rule's
        // days must come back ascending.
        val days = tasks.groupBy({ it.title }, { it.occurrenceDate.dayOfMonth })
        assertEquals(
            mapOf("walk" to listOf(1, 2, 3), "gym" to listOf(7, 14, 21, 28), "dentist" to listOf(10), "rent" to listOf(29)),
            days,
        )
    }

    /**
     * 08:00 comes before 09:00. At 09:00, HIGH comes before LOW. The all-day task comes last even
     * though it is HIGH.
     */
    @Test fun dayListsTimedTasksFirstAndHigherPriorityFirstAtTheSameTime() = runBlocking {
        val day = LocalDate.of(2024, 2, 10)
        repository.upsert(task("all day", day, priority = Priority.HIGH))
        repository.upsert(task("low", day, LocalTime.of(9, 0), priority = Priority.LOW))
        repository.upsert(task("high", day, LocalTime.of(9, 0), priority = Priority.HIGH))
        repository.upsert(task("early", day, LocalTime.of(8, 0), priority = Priority.LOW))

        val titles = GetTasksForDayUseCase(repository)(day).first().map { it.title }
        assertEquals(listOf("early", "high", "low", "all day"), titles)
    }

    /**
     * Completion is stored per occurrence date. A repeated "done" is still one completion, and
     * undo removes it.
     */
    @Test fun completingMarksThatOccurrenceOnlyAndUndoClearsIt() = runBlocking {
        val id = repository.upsert(task("walk", LocalDate.of(2024, 2, 1), recurrence = Recurrence.DAILY))
        val second = LocalDate.of(2024, 2, 2)
        val toggle = ToggleTaskCompletionUseCase(repository)
        // Lists the completed occurrence dates in February.
        suspend fun done() = GetTasksForMonthUseCase(repository)(february).first()
            .filter { it.isCompleted }.map { it.occurrenceDate }

        toggle(id, second, true)
        toggle(id, second, true)
        assertEquals(listOf(second), done())
        toggle(id, second, false)
        assertEquals(emptyList<LocalDate>(), done())
    }

    /**
     * An insert returns a new id. Saving an edited copy with that id returns the same id and
     * updates the row, so there is still only one row.
     */
    @Test fun saveReturnsTheRowsIdAndDeleteRemovesIt() = runBlocking {
        val save = SaveTaskUseCase(repository)
        val id = save(task("first", LocalDate.of(2024, 2, 5)))
        assertEquals("first", repository.getById(id)?.title)
        assertEquals(id, save(repository.getById(id)!!.copy(title = "renamed")))
        assertEquals(listOf("renamed"), repository.getAllRules().map { it.title })

        DeleteTaskUseCase(repository)(id)
        assertNull(repository.getById(id))
    }
}
