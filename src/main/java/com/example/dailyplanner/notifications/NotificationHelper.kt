/*
 * Creates the one notification channel that task reminders post to, under a fixed id that other
 * code refers to through CHANNEL_ID.
 */
package com.example.dailyplanner.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.example.dailyplanner.R

object NotificationHelper {
    /**
     * Channels are keyed by this id, so a different id would create a separate channel rather than
     * rename this one.
     */
    const val CHANNEL_ID = "daily_planner_tasks"

    /** Creates the reminder channel; creating an existing channel again only updates its texts. */
    fun ensureChannel(context: Context) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply { description = context.getString(R.string.notification_channel_description) }
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}
