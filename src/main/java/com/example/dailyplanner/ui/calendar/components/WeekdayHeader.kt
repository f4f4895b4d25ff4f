/*
 * Draws a row of seven weekday names from string resources. Each name gets an equal share of the
 * width, so the columns line up with a grid of the same width.
 */
package com.example.dailyplanner.ui.calendar.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.example.dailyplanner.R

/** Sunday-first, matching the columns of [MonthGrid]. */
private val weekdayLabels = listOf(
    R.string.weekday_sun,
    R.string.weekday_mon,
    R.string.weekday_tue,
    R.string.weekday_wed,
    R.string.weekday_thu,
    R.string.weekday_fri,
    R.string.weekday_sat,
)

/**
 * The labels are shown in list order, so reordering weekdayLabels moves the columns. MonthGrid
 * must use the same first weekday, or days fall under the wrong names.
 */
@Composable
fun WeekdayHeader() {
    Row(modifier = Modifier.fillMaxWidth()) {
        // Every label gets weight(1f), so the seven texts split the row evenly whatever their
        // length.
        weekdayLabels.forEach { label ->
            Text(
                text = stringResource(label),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
