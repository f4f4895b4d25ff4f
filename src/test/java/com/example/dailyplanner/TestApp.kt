package com.example.dailyplanner

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.dailyplanner.data.local.TaskEntity
import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.notifications.TaskAlarmReceiver
import com.example.dailyplanner.notifications.TaskAlarmReceiver_GeneratedInjector
import java.time.LocalDate
import java.time.LocalTime
import org.robolectric.Shadows.shadowOf

/** The app's own repository and scheduler, injected from its component as a receiver gets them. */
fun appSingletons(): TaskAlarmReceiver = TaskAlarmReceiver().also {
    val app = ApplicationProvider.getApplicationContext<PlannerApplication>()
    (app.generatedComponent() as TaskAlarmReceiver_GeneratedInjector).injectTaskAlarmReceiver(it)
}

fun task(
    title: String,
    date: LocalDate,
    time: LocalTime? = null,
    recurrence: Recurrence = Recurrence.NONE,
    end: LocalDate? = null,
    notify: Boolean = false,
    priority: Priority = Priority.MEDIUM,
) = TaskEntity(0, title, null, date, time, priority, recurrence, end, notify, 0L)

/** Room and goAsync work off the main thread: runs the main looper until [done] holds. */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    while (!done()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
