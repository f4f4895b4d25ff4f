/*
 * A shared composable lambda draws the add icon, with a content description taken from string
 * resources for accessibility.
 */
package com.example.dailyplanner.ui.calendar

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.example.dailyplanner.R

internal val addTaskIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Add, stringResource(R.string.cd_add_task))
}
