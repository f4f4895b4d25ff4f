package com.example.dailyplanner.notifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import com.example.dailyplanner.data.local.TaskEntity
import com.example.dailyplanner.domain.model.Recurrence
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Schedules one alarm for the next occurrence of each notify-enabled task;
 * after it fires, the receiver re-arms the following occurrence. A PendingIntent
 * per task id (FLAG_UPDATE_CURRENT) means rescheduling replaces any previous
 * alarm. The fired occurrence's date rides along so the re-arm moves forward
 * from it.
 */
@Singleton
class TaskAlarmScheduler @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /** Schedules the next occurrence on/after [from]; no-op when notifications are off or none exists. */
    fun scheduleNext(task: TaskEntity, from: LocalDate = LocalDate.now()) {
        // Without a time there is no trigger instant, so no alarm is set.
        if (!task.notify || task.time == null) return
        val date = nextOccurrence(task, from) ?: return
        // The wall-clock time is converted in the device's current zone, so a zone change after
        // scheduling does not move the alarm.
        val triggerMillis = LocalDateTime.of(date, task.time)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) ?: return
        val pending = pendingIntent(task.id, date)
        // Below Android 12 exact alarms need no grant. From Android 12 the app must be allowed to
        // schedule them.
        val canExact = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()
        if (canExact) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerMillis, pending)
        } else {
            // Without exact-alarm access the alarm may be delivered inexactly.
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerMillis, pending)
        }
    }

    fun cancel(taskId: Long) {
        val alarmManager = ContextCompat.getSystemService(context, AlarmManager::class.java) ?: return
        // PendingIntent matching ignores extras, so an intent without the date still matches and
        // cancels the alarm scheduled with one.
        alarmManager.cancel(pendingIntent(taskId, null))
    }

    private fun pendingIntent(taskId: Long, occurrenceDate: LocalDate?): PendingIntent {
        val intent = Intent(context, TaskAlarmReceiver::class.java).apply {
            putExtra(TaskAlarmReceiver.EXTRA_TASK_ID, taskId)
            occurrenceDate?.let { putExtra(TaskAlarmReceiver.EXTRA_OCCURRENCE_DATE, it.toEpochDay()) }
        }
        return PendingIntent.getBroadcast(
            context, taskId.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    companion object {
        /**
         * Next occurrence date of [task] on/after [from], or null when there is
         * none; monthly rules are searched at most 60 months ahead. An occurrence
         * on the current date whose time has already passed is skipped in favour
         * of a later one.
         */
        internal fun nextOccurrence(task: TaskEntity, from: LocalDate = LocalDate.now()): LocalDate? {
            val time = task.time ?: return null
            // The trigger time only counts as passed when [from] is the current date.
            val now = LocalDateTime.now()
            // When [from] is a later day, every time on that day still counts as upcoming.
            val isPastTimeToday = from == now.toLocalDate() && now.toLocalTime().isAfter(time)
            return when (task.recurrence) {
                // A one-off task fires only on its start date. Once that date or time has passed,
                // the result is null.
                Recurrence.NONE -> task.startDate.takeIf { it > from || (it == from && !isPastTimeToday) }
                Recurrence.DAILY -> {
                    val candidate = when {
                        task.startDate.isAfter(from) -> task.startDate
                        isPastTimeToday -> from.plusDays(1)
                        else -> from
                    }
                    candidate.takeIf { task.recurrenceEnd == null || !it.isAfter(task.recurrenceEnd) }
                }
                Recurrence.WEEKLY -> {
                    val targetDow = task.startDate.dayOfWeek
                    val baseStart = when {
                        task.startDate.isAfter(from) -> task.startDate
                        isPastTimeToday -> from.plusDays(1)
                        else -> from
                    }
                    // Adding 7 keeps the difference non-negative. Example: Monday (1) target,
                    // Thursday (4) base gives (1 − 4 + 7) % 7 = 4, which is the following Monday.
                    val daysToAdd = (targetDow.value - baseStart.dayOfWeek.value + 7) % 7
                    val candidate = baseStart.plusDays(daysToAdd.toLong())
                    candidate.takeIf { task.recurrenceEnd == null || !it.isAfter(task.recurrenceEnd) }
                }
                Recurrence.MONTHLY -> {
                    val targetDom = task.startDate.dayOfMonth
                    val baseStart = when {
                        task.startDate.isAfter(from) -> task.startDate
                        isPastTimeToday -> from.plusDays(1)
                        else -> from
                    }
                    var ym = YearMonth.from(baseStart)
                    repeat(60) {
                        // Short months clamp to their last day. Example: a start on the 31st gives
                        // 28 or 29 February and 30 April.
                        val day = minOf(targetDom, ym.lengthOfMonth())
                        val candidate = ym.atDay(day)
                        // The clamped day in the first month can fall before baseStart. That month
                        // is then skipped.
                        if (!candidate.isBefore(baseStart) &&
                            !candidate.isBefore(task.startDate) &&
                            (task.recurrenceEnd == null || !candidate.isAfter(task.recurrenceEnd))
                        ) return candidate
                        ym = ym.plusMonths(1)
                    }
                    // This is reached when recurrenceEnd cuts off every month in range, or when 60
                    // months pass without a match.
                    null
                }
            }
        }
    }
}
