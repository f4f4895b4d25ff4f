/*
 * Draws the month navigation row: a back button, the month's name and a forward button. The two
 * callbacks are passed straight to the buttons, so moving between months is left to the caller.
 */
package com.example.dailyplanner.ui.calendar.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.example.dailyplanner.R
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** Month title between the previous/next arrows; the pattern comes from resources. */
@Composable
fun MonthHeader(month: YearMonth, onPrev: () -> Unit, onNext: () -> Unit) {
    // The formatter is rebuilt from the localized pattern on each composition. CalendarScreenTest
    // formats its expected header with the same resource.
    val formatter = DateTimeFormatter.ofPattern(stringResource(R.string.month_format_pattern))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onPrev, content = previousMonthIcon)
        // weight(1f) gives the title all the width the two buttons leave, so the centred text sits
        // midway between them.
        Text(
            text = month.format(formatter),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
        IconButton(onClick = onNext, content = nextMonthIcon)
    }
}
