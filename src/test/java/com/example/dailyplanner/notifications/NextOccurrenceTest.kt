/*
 * Checks nextOccurrence, the first reminder date on or after a search day, for each recurrence
 * rule. Each case builds a task with a 09:00 time unless told otherwise and compares the date it
 * returns, or null when no reminder is due.
 */
package com.example.dailyplanner.notifications

import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.notifications.TaskAlarmScheduler.Companion.nextOccurrence
import com.example.dailyplanner.task
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NextOccurrenceTest {
    private val nine = LocalTime.of(9, 0)
    /**
     * The weekly cases count weeks from this day.
     */
    private val from = LocalDate.of(2030, 1, 30) // a Wednesday

    private fun next(
        date: String,
        recurrence: Recurrence,
        end: String? = null,
        time: LocalTime? = nine,
        from: LocalDate = this.from,
    ) = nextOccurrence(task("t", LocalDate.parse(date), time, recurrence, end?.let(LocalDate::parse)), from)

    @Test fun eachRuleGivesItsNextDateFromTheSearchDay() {
        // A one-off task dated before the search day has no next date.
        assertNull(next("2030-01-29", Recurrence.NONE))
        assertEquals(LocalDate.of(2030, 2, 1), next("2030-02-01", Recurrence.NONE))
        // An all-day task (no time) gets no reminder date, even when it lies in the future.
        assertNull(next("2030-02-01", Recurrence.NONE, time = null))
        // A daily rule that started earlier fires on the search day itself.
        assertEquals(from, next("2030-01-01", Recurrence.DAILY))
        // An end date before the search day stops a daily rule.
        assertNull(next("2030-01-01", Recurrence.DAILY, end = "2030-01-29"))
        // Mondays from 7 January: the 28th is before the 30th, so the next is 4 February.
        assertEquals(LocalDate.of(2030, 2, 4), next("2030-01-07", Recurrence.WEEKLY))
        // The next Monday would be 4 February, which is past the 3 February end.
        assertNull(next("2030-01-07", Recurrence.WEEKLY, end = "2030-02-03"))
        // A monthly rule from 31 December falls on 31 January.
        assertEquals(LocalDate.of(2030, 1, 31), next("2029-12-31", Recurrence.MONTHLY))
        // Searching from 1 February, the 31st does not exist in 2030, so it falls on the 28th.
        assertEquals(LocalDate.of(2030, 2, 28), next("2029-12-31", Recurrence.MONTHLY, from = LocalDate.of(2030, 2, 1)))
    }
}
