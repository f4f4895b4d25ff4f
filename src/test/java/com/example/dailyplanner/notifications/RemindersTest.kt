/*
 * Runs the reminder path end to end under Robolectric's alarm and notification shadows. A
 * notifying task is stored and armed through the app's scheduler. The test then fires the alarm
 * and waits, because the receiver works off the main thread, and inspects the posted notification
 * and whatever alarm is set next. A boot broadcast must also re-arm every notifying task.
 */
package com.example.dailyplanner.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.example.dailyplanner.MainActivity
import com.example.dailyplanner.PlannerApplication
import com.example.dailyplanner.appSingletons
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.task
import com.example.dailyplanner.waitFor
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    private val context = ApplicationProvider.getApplicationContext<PlannerApplication>()
    private val app = appSingletons()
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    /**
     * Tomorrow, so an 08:00 trigger is always in the future.
     */
    private val start = LocalDate.now().plusDays(1)
    private val eight = LocalTime.of(8, 0)

    /**
     * The expected trigger time: 08:00 on the date, in the device zone, as epoch millis.
     */
    private fun millis(date: LocalDate) = date.atTime(eight).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Stores a notifying task with a description, arms its first alarm, and returns the task's id.
     */
    private fun scheduled(recurrence: Recurrence): Long = runBlocking {
        val id = app.repository.upsert(task("Stretch", start, eight, recurrence, notify = true).copy(description = "Ten minutes"))
        app.scheduler.scheduleNext(app.repository.getById(id)!!)
        id
    }

    @Test fun firedAlarmPostsTheTaskAndArmsTheNextOccurrence() {
        // With exact alarms allowed, the scheduler's alarm must be exact and must wake the device.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        scheduled(Recurrence.WEEKLY)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.windowLengthMs)
        assertEquals(millis(start), alarm.triggerAtMs)

        // Firing consumes the alarm. The wait covers both the notification and the re-arming,
        // which finish asynchronously.
        alarms.fireAlarm(alarm)
        waitFor { notifications.allNotifications.isNotEmpty() && alarms.scheduledAlarms.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        assertEquals("daily_planner_tasks", posted.channelId)
        assertEquals("Stretch", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ten minutes", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component?.className)
        // One week on from the first trigger. single() proves the fired alarm was not left behind.
        assertEquals(millis(start.plusWeeks(1)), alarms.scheduledAlarms.single().triggerAtMs)
    }

    /**
     * Once the task is gone, a firing alarm posts nothing and schedules no follow-up.
     */
    @Test fun alarmOfADeletedTaskPostsNothing() {
        val id = scheduled(Recurrence.DAILY)
        runBlocking { app.repository.delete(id) }
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        // Nothing positive can be awaited here, so a fixed pause gives the receiver time to
        // finish.
        Thread.sleep(300)
        waitFor { true }
        assertTrue(notifications.allNotifications.isEmpty())
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    /**
     * "quiet" has notify false, so only two alarms are expected: the one-off and the first daily
     * occurrence.
     */
    @Test fun bootArmsEveryNotifyingTaskAgain() {
        runBlocking {
            app.repository.upsert(task("one", start, eight, notify = true))
            app.repository.upsert(task("two", start.plusDays(1), eight, Recurrence.DAILY, notify = true))
            app.repository.upsert(task("quiet", start, eight))
        }
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { alarms.scheduledAlarms.size == 2 }
        // Sorted because the order in which alarms are registered is not part of the contract.
        assertEquals(listOf(millis(start), millis(start.plusDays(1))), alarms.scheduledAlarms.map { it.triggerAtMs }.sorted())
    }
}
