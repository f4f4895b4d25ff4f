/*
 * Hosts a one-screen navigation graph and shows the task editor sheet on top of it. The calendar's
 * add and edit callbacks store an EditorTarget in remembered state, which makes the sheet compose.
 * Dismissing the sheet clears that state, which removes the sheet.
 */
package com.example.dailyplanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.example.dailyplanner.ui.calendar.CalendarScreen
import com.example.dailyplanner.ui.taskeditor.TaskEditorSheet

@Composable
internal fun AppNav() {
    val navController = rememberNavController()
    // Editor sheet state; null while the sheet is closed.
    var editorTarget by remember { mutableStateOf<EditorTarget?>(null) }

    NavHost(navController = navController, startDestination = "calendar") {
        composable("calendar") {
            CalendarScreen(
                onAddTask = { date -> editorTarget = EditorTarget(taskId = null, date = date) },
                onEditTask = { taskId, date ->
                    editorTarget = EditorTarget(taskId = taskId, date = date)
                },
            )
        }
    }

    // The sheet is composed after the NavHost so it draws over the calendar. A null target leaves
    // it out of composition.
    editorTarget?.let { target ->
        TaskEditorSheet(
            taskId = target.taskId,
            targetDate = target.date,
            onDismiss = { editorTarget = null },
        )
    }
}
