/*
 * Turns stored task rules and their completion records into dated Task occurrences for a date
 * range, and writes rules and completions back through TaskDao. The observe methods combine two
 * DAO flows and pass each pair of lists to expand. expand runs expandRule once per rule to produce
 * that rule's dates, marks each occurrence done when its task id and date appear among the
 * completions, and sorts the result. Day and month views are just ranges handed to
 * observeTasksInRange.
 */
package com.example.dailyplanner.data.repository

import com.example.dailyplanner.data.local.CompletionEntity
import com.example.dailyplanner.data.local.TaskDao
import com.example.dailyplanner.data.local.TaskEntity
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.domain.model.Task
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

@Singleton
class TaskRepository @Inject constructor(
    private val dao: TaskDao
) {
    /**
     * Observe tasks for every day in [rangeStart, rangeEnd], inclusive, already expanded with
     * their per-occurrence completion state. Re-emits whenever a rule or completion changes.
     */
    fun observeTasksInRange(rangeStart: LocalDate, rangeEnd: LocalDate): Flow<List<Task>> =
        combine(
            dao.observeOverlapping(rangeStart, rangeEnd),
            dao.observeCompletionsInRange(rangeStart, rangeEnd)
        ) { rules, completions -> expand(rules, completions, rangeStart, rangeEnd) }

    /**
     * A single day is the inclusive range from date to date, so rules and completions are still
     * queried and expanded like any other range.
     */
    fun observeTasksForDay(date: LocalDate): Flow<List<Task>> =
        observeTasksInRange(date, date)

    /**
     * The range runs from day 1 to the month's real last day, so it covers 28 to 31 days.
     */
    fun observeTasksForMonth(month: YearMonth): Flow<List<Task>> =
        observeTasksInRange(month.atDay(1), month.atEndOfMonth())

    suspend fun getById(id: Long): TaskEntity? = dao.getById(id)

    /**
     * An id of 0 marks a new row: insert returns the generated id, while an existing row is
     * updated and its own id returned.
     */
    suspend fun upsert(entity: TaskEntity): Long =
        if (entity.id == 0L) dao.insert(entity) else { dao.update(entity); entity.id }

    suspend fun delete(id: Long) {
        dao.deleteById(id)
    }

    suspend fun setCompleted(taskId: Long, date: LocalDate, completed: Boolean) {
        // A completion is keyed by task id and occurrence date, so checking one day of a recurring
        // task leaves its other days unchecked.
        if (completed) dao.insertCompletion(CompletionEntity(taskId, date))
        else dao.removeCompletion(taskId, date)
    }

    /** Every stored rule. */
    suspend fun getAllRules(): List<TaskEntity> = dao.getAll()

    companion object {
        /**
         * Pure expansion of stored rules into per-day [Task] occurrences within [rangeStart, rangeEnd].
         */
        internal fun expand(
            rules: List<TaskEntity>,
            completions: List<CompletionEntity>,
            rangeStart: LocalDate,
            rangeEnd: LocalDate
        ): List<Task> {
            // Pairs go in a hash set so each occurrence's done flag is a constant-time lookup.
            val doneSet = completions.mapTo(HashSet()) { it.taskId to it.occurrenceDate }
            val out = ArrayList<Task>()
            for (rule in rules) {
                expandRule(rule, rangeStart, rangeEnd) { date ->
                    out += Task(
                        rule.id,
                        date,
                        rule.title,
                        rule.description,
                        rule.time,
                        rule.priority,
                        rule.recurrence,
                        rule.recurrenceEnd,
                        rule.notify,
                        (rule.id to date) in doneSet
                    )
                }
            }
            // Orders by date, then by time of day with untimed tasks last (Int.MAX_VALUE), then by
            // priority ordinal, highest first.
            return out.sortedWith(
                compareBy<Task> { it.occurrenceDate }
                    .thenBy { it.time?.toSecondOfDay() ?: Int.MAX_VALUE }
                    .thenByDescending { it.priority.ordinal }
            )
        }

        /**
         * Emit every date a single rule produces within [rangeStart, rangeEnd].
         * The rule's own [TaskEntity.startDate] is always the anchor; recurrence
         * extends forward from it and (if set) stops at [TaskEntity.recurrenceEnd].
         */
        private fun expandRule(
            rule: TaskEntity,
            rangeStart: LocalDate,
            rangeEnd: LocalDate,
            emit: (LocalDate) -> Unit
        ) {
            // A null recurrenceEnd means the rule never stops, so the range end is the limit;
            // effectiveEnd is the earlier of the two.
            val ruleEnd = rule.recurrenceEnd ?: rangeEnd
            val effectiveEnd = if (ruleEnd.isBefore(rangeEnd)) ruleEnd else rangeEnd
            // If effectiveStart falls after effectiveEnd, the recurring loops below run zero
            // times.
            val effectiveStart = if (rule.startDate.isAfter(rangeStart)) rule.startDate else rangeStart

            when (rule.recurrence) {
                Recurrence.NONE -> {
                    // A one-off task ignores recurrenceEnd and appears only when its start date
                    // lies inside the range.
                    if (!rule.startDate.isBefore(rangeStart) && !rule.startDate.isAfter(rangeEnd)) {
                        emit(rule.startDate)
                    }
                }
                Recurrence.DAILY -> {
                    var d = effectiveStart
                    while (!d.isAfter(effectiveEnd)) {
                        emit(d)
                        d = d.plusDays(1)
                    }
                }
                Recurrence.WEEKLY -> {
                    // For example, an anchor on Wednesday (3) and an effectiveStart on Friday (5)
                    // give (3 - 5 + 7) % 7 = 5, so the first candidate is the following Wednesday.
                    val dow = rule.startDate.dayOfWeek
                    // first occurrence at or after effectiveStart on the anchor's weekday
                    var d = effectiveStart.plusDays(
                        ((dow.value - effectiveStart.dayOfWeek.value + 7) % 7).toLong()
                    )
                    while (!d.isAfter(effectiveEnd)) {
                        if (!d.isBefore(rule.startDate)) emit(d)
                        d = d.plusDays(7)
                    }
                }
                Recurrence.MONTHLY -> {
                    val dom = rule.startDate.dayOfMonth
                    var ym = YearMonth.from(effectiveStart)
                    val endYm = YearMonth.from(effectiveEnd)
                    while (!ym.isAfter(endYm)) {
                        // The anchor's day of month is clamped to the month's length, so a rule
                        // anchored on Jan 31 falls on Feb 28 (29 in leap years) and Apr 30.
                        val day = minOf(dom, ym.lengthOfMonth())
                        val date = ym.atDay(day)
                        // Edge months can produce a date outside the window, such as day 5 when
                        // the range starts on the 10th, so that date is skipped.
                        if (!date.isBefore(rule.startDate) &&
                            !date.isBefore(effectiveStart) &&
                            !date.isAfter(effectiveEnd)
                        ) emit(date)
                        ym = ym.plusMonths(1)
                    }
                }
            }
        }
    }
}
