package com.example.dailyplanner

import com.example.dailyplanner.notifications.NotificationHelper
import dagger.hilt.android.HiltAndroidApp

/**
 * Application entry point. @HiltAndroidApp triggers Hilt's code generation.
 */
@HiltAndroidApp
class PlannerApplication : Hilt_PlannerApplication() {
    /**
     * Runs before any activity, service or receiver in this process starts.
     */
    override fun onCreate() {
        super.onCreate()
        // Create the notification channel at startup.
        NotificationHelper.ensureChannel(this)
    }
}
