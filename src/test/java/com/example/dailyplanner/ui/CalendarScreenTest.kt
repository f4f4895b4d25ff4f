/*
 * Drives MainActivity through Compose test APIs, using the real repository. Tasks are inserted
 * directly, then the tests tap arrows, swipe the month pager, tap day cells and toggle check
 * boxes. Expected texts are built from the same string resources and patterns the UI uses. They
 * cover startup side effects, month navigation, status-bar insets and per-occurrence completion.
 */
package com.example.dailyplanner.ui

import android.Manifest
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.core.app.NotificationManagerCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.example.dailyplanner.MainActivity
import com.example.dailyplanner.R
import com.example.dailyplanner.appSingletons
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.task
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarScreenTest {
    /**
     * A fresh MainActivity is launched for each test.
     */
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val repository = appSingletons().repository
    private val today = LocalDate.now()

    private fun text(id: Int) = rule.activity.getString(id)
    /**
     * Formats the header with the app's own pattern, so the expected text matches in any locale.
     */
    private fun header(month: YearMonth) = month.format(DateTimeFormatter.ofPattern(text(R.string.month_format_pattern)))
    /**
     * The click action filters out other texts showing the same number, so only the day cell
     * matches.
     */
    private fun day(date: LocalDate) = rule.onNode(hasText(date.dayOfMonth.toString()) and hasClickAction())
    /**
     * Tasks load asynchronously, so this waits until some node shows the text.
     */
    private fun waitForText(value: String) = rule.waitUntil { rule.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Startup must register the notification channel, request POST_NOTIFICATIONS, and show the
     * current month with weekday labels.
     */
    @Test fun startCreatesTheChannelAsksToNotifyAndShowsThisMonth() {
        val channel = NotificationManagerCompat.from(rule.activity).getNotificationChannel("daily_planner_tasks")!!
        assertEquals(text(R.string.notification_channel_name), channel.name)
        assertEquals(text(R.string.notification_channel_description), channel.description)
        val asked = shadowOf(rule.activity).lastRequestedPermission.requestedPermissions
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.toList())
        rule.onNodeWithText(header(YearMonth.now())).assertExists()
        rule.onNodeWithText(text(R.string.weekday_sun)).assertExists()
    }

    @Test fun arrowsAndSwipeShowAnotherMonthWithItsTasks() {
        val next = YearMonth.now().plusMonths(1)
        // The 15th always exists, so the task falls inside next month's grid.
        runBlocking { repository.upsert(task("Next month's task", next.atDay(15))) }
        rule.onNodeWithContentDescription(text(R.string.cd_next_month)).performClick()
        rule.onNodeWithText(header(next)).assertExists()
        waitForText("Next month's task")

        rule.onNodeWithContentDescription(text(R.string.cd_previous_month)).performClick()
        rule.onNodeWithText(header(YearMonth.now())).assertExists()
        // A left swipe on the scrollable pager must move forward one month, just as the arrow
        // does.
        rule.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        rule.onNodeWithText(header(next)).assertExists()
    }

    /**
     * With the clock frozen, only 16 ms pass between the taps, so the second tap lands while the
     * first move is still under way. Neither tap may be lost.
     */
    @Test fun twoQuickTapsOnAnArrowMoveTwoMonths() {
        rule.waitForIdle()
        rule.mainClock.autoAdvance = false
        rule.onNodeWithContentDescription(text(R.string.cd_next_month)).performClick()
        rule.mainClock.advanceTimeBy(16)
        rule.onNodeWithContentDescription(text(R.string.cd_next_month)).performClick()
        rule.mainClock.autoAdvance = true
        rule.waitForIdle()
        rule.onNodeWithText(header(YearMonth.now().plusMonths(2))).assertExists()
    }

    /**
     * A 30-pixel status-bar inset must push the content down by exactly 30, not twice that.
     */
    @Test fun theScreenStaysClearOfTheStatusBarOnce() {
        val top = rule.onNodeWithContentDescription(text(R.string.cd_previous_month)).fetchSemanticsNode().boundsInRoot.top
        val bar = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 30, 0, 0)).build()
        rule.runOnUiThread { ViewCompat.dispatchApplyWindowInsets(rule.activity.window.decorView, bar) }
        rule.waitForIdle()
        val shifted = rule.onNodeWithContentDescription(text(R.string.cd_previous_month)).fetchSemanticsNode().boundsInRoot.top
        assertEquals(top + 30, shifted)
    }

    @Test fun aTappedDayListsItsTasksAndTheCheckBoxCompletesThatOccurrence() {
        // Daily from the 1st, so today always has an occurrence.
        runBlocking { repository.upsert(task("Walk", today.withDayOfMonth(1), recurrence = Recurrence.DAILY)) }
        suspend fun done() = repository.observeTasksForMonth(YearMonth.now()).first()
            .filter { it.isCompleted }.map { it.occurrenceDate }
        waitForText("Walk")
        // Tapping today shows the day's heading in its own pattern. It also shows the all-day
        // label, because the task has no time.
        day(today).performClick()
        rule.onNodeWithText(today.format(DateTimeFormatter.ofPattern(text(R.string.day_header_format_pattern)))).assertExists()
        rule.onNodeWithText(text(R.string.all_day)).assertExists()

        // Completion is written asynchronously, so each toggle is followed by a wait on the stored
        // state.
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil { runBlocking { done() } == listOf(today) }
        rule.onNode(isToggleable()).performClick()
        rule.waitUntil { runBlocking { done() }.isEmpty() }

        // A second tap on the same day must leave no check box on screen.
        day(today).performClick()
        rule.onNode(isToggleable()).assertDoesNotExist()
    }
}
