/*
 * Robolectric Compose tests drive MainActivity through the task editor (adding, validating,
 * editing and deleting), then check both the repository rows from appSingletons and the alarms
 * recorded by the shadow AlarmManager. Helpers resolve string resources through the live activity
 * and read stored rules with runBlocking. Tests that edit seed rows through app.repository and arm
 * reminders through app.scheduler before opening them in the UI. waitForText polls the semantics
 * tree, so assertions run only after the editor has closed or the calendar has recomposed.
 */
package com.example.dailyplanner.ui

import android.app.AlarmManager
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.example.dailyplanner.MainActivity
import com.example.dailyplanner.R
import com.example.dailyplanner.appSingletons
import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.notifications.TaskAlarmScheduler
import com.example.dailyplanner.task
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TaskEditorTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app = appSingletons()
    /**
     * Lazy because rule.activity exists only once the rule has launched the activity, which
     * happens after field initializers run.
     */
    private val alarms by lazy { shadowOf(rule.activity.getSystemService(AlarmManager::class.java)) }
    /**
     * Captured once per test instance, so the stored startDate, the grid's day number and the
     * assertions all use the same date.
     */
    private val today = LocalDate.now()

    private fun text(id: Int) = rule.activity.getString(id)
    private fun click(id: Int) = rule.onNodeWithText(text(id)).performClick()
    private fun titleField() = rule.onNode(hasSetTextAction() and hasText(text(R.string.task_title_hint)))
    private fun rules() = runBlocking { app.repository.getAllRules() }
    /**
     * Waits until the presence of any node with this text equals shown, so shown = false waits for
     * it to disappear, such as the editor title after saving.
     */
    private fun waitForText(value: String, shown: Boolean = true) =
        rule.waitUntil { rule.onAllNodes(hasText(value)).fetchSemanticsNodes().isNotEmpty() == shown }

    /** Taps today in the grid, unless its panel is open, then the task's row in the panel. */
    private fun openStored(title: String) {
        // This local shadows the date field: it matches the clickable grid cell showing today's
        // day number, for example "7".
        val today = hasText(today.dayOfMonth.toString()) and hasClickAction()
        waitForText(title)
        // Any toggleable node is taken as a sign that the day's panel is open, so the cell is
        // tapped only when none is present.
        if (rule.onAllNodes(isToggleable()).fetchSemanticsNodes().isEmpty()) rule.onNode(today).performClick()
        // Excluding the day cell keeps onNode to a single match when the cell also carries the
        // title.
        rule.onNode(hasText(title) and hasClickAction() and !today).performClick()
    }

    @Test fun addStoresTheTaskArmsItsReminderAndTheCalendarShowsIt() {
        // Exact alarms are allowed here so the scheduler can arm the reminder that the end of the
        // test expects.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        rule.onNodeWithContentDescription(text(R.string.cd_add_task)).performClick()
        rule.onNodeWithText(text(R.string.title_new_task)).assertExists()
        titleField().performTextInput("Gym")
        click(R.string.all_day)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run {
            updateTime(23, 59)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        click(R.string.priority_high)
        click(R.string.recurrence_weekly)
        // onNode demands exactly one match; the expected notify = true shows this toggle is the
        // reminder switch.
        rule.onNode(isToggleable()).performClick()
        click(R.string.action_save)

        waitForText(text(R.string.title_new_task), shown = false)
        // single() fails if the save stored no row or more than one.
        val saved = rules().single()
        assertEquals(
            listOf("Gym", today, LocalTime.of(23, 59), Priority.HIGH, Recurrence.WEEKLY, true),
            listOf(saved.title, saved.startDate, saved.time, saved.priority, saved.recurrence, saved.notify),
        )
        waitForText("Gym")
        val alarm = alarms.scheduledAlarms.single()
        // The due time comes from the scheduler's own nextOccurrence, so the check holds whether
        // or not today's 23:59 has already passed.
        val due = TaskAlarmScheduler.nextOccurrence(saved)!!.atTime(23, 59).atZone(ZoneId.systemDefault())
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals(due.toInstant().toEpochMilli(), alarm.triggerAtMs)
    }

    @Test fun aBlankTitleShowsTheErrorAndCancelStoresNothing() {
        rule.onNodeWithContentDescription(text(R.string.cd_add_task)).performClick()
        click(R.string.action_save)
        rule.onNodeWithText(text(R.string.error_title_required)).assertExists()
        click(R.string.action_cancel)
        rule.onNodeWithText(text(R.string.title_new_task)).assertDoesNotExist()
        assertTrue(rules().isEmpty())
    }

    @Test fun editKeepsTheRowsIdAndEachOpeningShowsItsOwnTask() {
        // upsert returns the row id, which is later used to prove the edit updated this same row
        // rather than adding one.
        val id = runBlocking { app.repository.upsert(task("Alpha", today, LocalTime.of(23, 59), notify = true)) }
        runBlocking { app.repository.upsert(task("Beta", today)) }
        runBlocking { app.scheduler.scheduleNext(app.repository.getById(id)!!) }
        openStored("Alpha")
        rule.onNodeWithText(text(R.string.title_edit_task)).assertExists()
        titleField().performTextClearance()
        titleField().performTextInput("Alpha 2")
        // Turning the reminder switch off is expected to cancel the armed alarm, which is checked
        // after saving.
        rule.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Switch)).performClick()
        click(R.string.action_save)
        waitForText(text(R.string.title_edit_task), shown = false)
        assertEquals("Alpha 2", runBlocking { app.repository.getById(id) }?.title)
        // Both rows remain and neither notifies, which shows the edit touched only Alpha's title
        // and switch.
        assertEquals(listOf("Alpha 2" to false, "Beta" to false), rules().map { it.title to it.notify })
        assertTrue(alarms.scheduledAlarms.isEmpty())

        openStored("Beta")
        rule.onNode(hasSetTextAction() and hasText("Beta")).assertExists()
        click(R.string.action_cancel)
        // A new editor must open blank rather than keep the fields of the task that was opened
        // last.
        rule.onNodeWithContentDescription(text(R.string.cd_add_task)).performClick()
        rule.onNodeWithText(text(R.string.title_new_task)).assertExists()
        rule.onNode(hasSetTextAction() and hasText("Beta")).assertDoesNotExist()
    }

    @Test fun deleteRemovesTheRowItsAlarmAndItsDay() {
        val id = runBlocking { app.repository.upsert(task("Dentist", today, LocalTime.of(23, 59), notify = true)) }
        runBlocking { app.scheduler.scheduleNext(app.repository.getById(id)!!) }
        openStored("Dentist")
        click(R.string.action_delete)
        // Deletion is checked by polling the repository, because the row disappears asynchronously
        // after the click.
        rule.waitUntil { rules().isEmpty() }
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // The day's empty-state text replaces the panel row once the day's only task is gone.
        waitForText(text(R.string.empty_day))
        waitForText("Dentist", shown = false)
    }
}
