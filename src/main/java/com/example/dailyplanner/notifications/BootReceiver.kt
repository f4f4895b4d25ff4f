package com.example.dailyplanner.notifications

import android.content.Context
import android.content.Intent
import com.example.dailyplanner.data.repository.TaskRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Alarms do not survive a reboot, so every stored rule gets its next alarm again; scheduleNext
 * skips those without notify or time.
 */
@AndroidEntryPoint
class BootReceiver : Hilt_BootReceiver() {

    @Inject lateinit var repository: TaskRepository
    @Inject lateinit var scheduler: TaskAlarmScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        goAsync {
            repository.getAllRules().forEach { scheduler.scheduleNext(it) }
        }
    }
}
