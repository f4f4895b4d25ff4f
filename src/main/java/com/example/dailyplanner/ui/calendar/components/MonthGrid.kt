/*
 * Draws one month as a calendar grid. The weeks are built once per month from the weekday of the
 * 1st and padded with null blanks to full seven-day rows. Each date becomes a DayCell of equal
 * weight in its row. A cell marks today and the selected date, lists up to MAX_TITLES task titles
 * from tasksByDate, and counts the rest. Clicks only pass the date to onDayClick; selection state
 * stays with the caller.
 */
package com.example.dailyplanner.ui.calendar.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.example.dailyplanner.R
import com.example.dailyplanner.domain.model.Task
import java.time.LocalDate
import java.time.YearMonth

/** Task titles shown in a day cell before the rest collapse into a "+N" line. */
private const val MAX_TITLES = 2

/**
 * The month's days in Sunday-first weeks; null cells are the blanks before the 1st and after the
 * last day.
 */
@Composable
fun MonthGrid(
    month: YearMonth,
    today: LocalDate,
    selectedDate: LocalDate?,
    tasksByDate: Map<LocalDate, List<Task>>,
    onDayClick: (LocalDate) -> Unit,
) {
    // Keyed on month only, so the weeks are rebuilt when the page's month changes but not when
    // tasks or the selection change.
    val weeks = remember(month) {
        // DayOfWeek.value runs Monday = 1 .. Sunday = 7, so % 7 gives Sunday = 0.
        val leading = month.atDay(1).dayOfWeek.value % 7
        // Example: a month whose 1st is a Wednesday has value 3, so three leading nulls fill
        // Sunday to Tuesday and the 1st lands in the fourth column.
        val days =
            List<LocalDate?>(leading) { null } + (1..month.lengthOfMonth()).map { month.atDay(it) }
        // The last chunk may be short, so it is filled with nulls to seven. Example: 3 blanks plus
        // 31 days is 34 cells, giving four full weeks and a last week of six days and one blank.
        days.chunked(7).map { week -> week + List(7 - week.size) { null } }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        weeks.forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { date ->
                    if (date == null) {
                        // A weighted spacer gives a blank the same width as a day cell, so the
                        // columns stay aligned.
                        Spacer(Modifier.weight(1f))
                    } else {
                        // Dates missing from the map get an empty list, so the cell shows only its
                        // number.
                        DayCell(
                            date = date,
                            isToday = date == today,
                            isSelected = date == selectedDate,
                            tasks = tasksByDate[date].orEmpty(),
                            onClick = { onDayClick(date) },
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun DayCell(
    date: LocalDate,
    isToday: Boolean,
    isSelected: Boolean,
    tasks: List<Task>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = MaterialTheme.colorScheme
    // Completed titles are drawn in onSurface at 38% alpha and also struck through below.
    val doneColor = colors.onSurface.copy(alpha = 0.38f)
    // Modifier order matters. The outer padding leaves a gap between cells. The clip rounds both
    // the selection background and the click ripple. The inner padding sits inside the clickable
    // area.
    Column(
        modifier = modifier
            .height(72.dp)
            .padding(1.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(if (isSelected) colors.primaryContainer else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Today gets a filled circle behind its number, separate from the selection background, so
        // a selected today shows both.
        Box(
            modifier = Modifier
                .size(22.dp)
                .background(if (isToday) colors.primary else Color.Transparent, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = date.dayOfMonth.toString(),
                style = MaterialTheme.typography.labelMedium,
                color = if (isToday) colors.onPrimary else colors.onSurface,
            )
        }
        // Titles follow the order of the list; only the first MAX_TITLES are shown, each cut to
        // one line with an ellipsis.
        tasks.take(MAX_TITLES).forEach { task ->
            Text(
                text = task.title,
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (task.isCompleted) doneColor else colors.onSurface,
                textDecoration = if (task.isCompleted) TextDecoration.LineThrough else null,
            )
        }
        // Example: five tasks with MAX_TITLES of 2 show two titles and a more_count line with 3.
        // With two or fewer tasks, hidden is zero or negative and no line appears.
        val hidden = tasks.size - MAX_TITLES
        if (hidden > 0) {
            Text(
                text = stringResource(R.string.more_count, hidden),
                style = MaterialTheme.typography.labelSmall,
                maxLines = 1,
                color = colors.onSurfaceVariant,
            )
        }
    }
}
