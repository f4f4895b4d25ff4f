/*
 * Shared composable lambdas draw the previous-month and next-month arrow icons, each with a
 * content description from string resources.
 */
package com.example.dailyplanner.ui.calendar.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dailyplanner.R

/**
 * AutoMirrored icons flip in right-to-left layouts, so the previous arrow still points backward in
 * reading order.
 */
internal val previousMonthIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.cd_previous_month))
}

internal val nextMonthIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.cd_next_month))
}
