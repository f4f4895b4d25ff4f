/*
 * Handles a fired task alarm: reads the task id and occurrence epoch day from the intent, loads
 * the task, and posts a high-priority notification that opens MainActivity when tapped. For
 * recurring tasks it then asks TaskAlarmScheduler to arm the next occurrence, so each alarm chains
 * to the following one. Hilt injects the fields inside super.onReceive, which must therefore run
 * before either field is used.
 */
package com.example.dailyplanner.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.dailyplanner.MainActivity
import com.example.dailyplanner.R
import com.example.dailyplanner.data.repository.TaskRepository
import com.example.dailyplanner.domain.model.Recurrence
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject

@AndroidEntryPoint
class TaskAlarmReceiver : Hilt_TaskAlarmReceiver() {

    @Inject lateinit var repository: TaskRepository
    @Inject lateinit var scheduler: TaskAlarmScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val taskId = intent.getLongExtra(EXTRA_TASK_ID, -1L)
        // Long.MIN_VALUE marks an absent date, in which case the re-arm starts from tomorrow
        // instead.
        val occurrenceEpochDay = intent.getLongExtra(EXTRA_OCCURRENCE_DATE, Long.MIN_VALUE)
        if (taskId <= 0L) return
        goAsync {
            // A task deleted since it was scheduled yields null and ends the work without
            // notifying or re-arming.
            val task = repository.getById(taskId) ?: return@goAsync
            NotificationHelper.ensureChannel(context)
            postNotification(context, task.id.toInt(), task.title, task.description)
            // Re-arm for the next recurrence, starting the day after the occurrence that just fired.
            if (task.recurrence != Recurrence.NONE) {
                // For example, an occurrence at epoch day 20000 re-arms from day 20001, so
                // scheduleNext cannot pick the same day again.
                val from = if (occurrenceEpochDay != Long.MIN_VALUE)
                    LocalDate.ofEpochDay(occurrenceEpochDay).plusDays(1)
                else
                    LocalDate.now().plusDays(1)
                scheduler.scheduleNext(task, from)
            }
        }
    }

    private fun postNotification(context: Context, id: Int, title: String, body: String?) {
        val tapIntent = Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        // The task id doubles as the request code, so each task keeps one PendingIntent that
        // FLAG_UPDATE_CURRENT refreshes.
        val pi = PendingIntent.getActivity(
            context, id, tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(title)
        if (!body.isNullOrBlank()) builder.setContentText(body)
        val notification = builder
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .build()
        val nm = NotificationManagerCompat.from(context)
        // When notifications are disabled nothing is shown, but the caller still re-arms recurring
        // tasks.
        if (nm.areNotificationsEnabled()) {
            try { nm.notify(id, notification) } catch (_: SecurityException) { /* notification permission missing */ }
        }
    }

    companion object {
        const val EXTRA_TASK_ID = "task_id"
        const val EXTRA_OCCURRENCE_DATE = "occurrence_epoch_day"
    }
}
