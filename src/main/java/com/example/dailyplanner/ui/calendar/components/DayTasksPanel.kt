/*
 * Shows one day's tasks below the calendar. A header shows the date, formatted with a pattern
 * taken from string resources. Below it comes either an empty-day message or a lazy list of rows.
 * Each row reports taps and checkbox toggles back through the callbacks with its Task, so the
 * caller decides what editing or completing means. No filtering or sorting happens here; rows keep
 * the order of the given list.
 */
package com.example.dailyplanner.ui.calendar.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.example.dailyplanner.R
import com.example.dailyplanner.domain.model.Task
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * 24-hour clock with two-digit hours and minutes, so five past nine in the morning shows as 09:05.
 */
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

@Composable
fun DayTasksPanel(
    date: LocalDate,
    tasks: List<Task>,
    onTaskClick: (Task) -> Unit,
    onToggleCompleted: (Task) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The date pattern comes from resources so each locale can supply its own; the formatter is
    // built from it on every recomposition.
    val pattern = stringResource(R.string.day_header_format_pattern)
    Column(modifier = modifier) {
        Text(
            text = date.format(DateTimeFormatter.ofPattern(pattern)),
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        // An empty list shows the empty_day text in place of the list.
        if (tasks.isEmpty()) {
            Text(stringResource(R.string.empty_day))
        } else {
            LazyColumn {
                // A recurring task keeps one id on every day, so the key adds the occurrence date.
                items(tasks, key = { "${it.id}-${it.occurrenceDate}" }) { task ->
                    TaskRow(
                        task = task,
                        onClick = { onTaskClick(task) },
                        onToggle = { onToggleCompleted(task) },
                    )
                }
            }
        }
    }
}

@Composable
private fun TaskRow(task: Task, onClick: () -> Unit, onToggle: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The new checked value is dropped; the row only reports that a toggle was asked for, and
        // the caller decides what changes.
        Checkbox(checked = task.isCompleted, onCheckedChange = { onToggle() })
        Column {
            Text(
                text = task.title,
                style = MaterialTheme.typography.bodyLarge,
                textDecoration = if (task.isCompleted) TextDecoration.LineThrough else null,
            )
            // A null time marks an all-day task, which shows the all_day text instead of a clock
            // time.
            Text(
                text = task.time?.format(timeFormatter) ?: stringResource(R.string.all_day),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
