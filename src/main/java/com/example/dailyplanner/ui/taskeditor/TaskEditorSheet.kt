/*
 * Shows a bottom-sheet form that creates or edits one task through TaskEditorViewModel. The sheet
 * gives the ViewModel a store of its own and asks it to load once. It then draws the fields from
 * the ViewModel's state and sends each edit back through an on…Change call. Date and time use the
 * platform's picker dialogs. Save and delete run in a coroutine scope tied to the sheet, and the
 * sheet closes only after they finish.
 */
package com.example.dailyplanner.ui.taskeditor

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.example.dailyplanner.R
import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * 24-hour pattern, so 14:05 shows as "14:05". This matches the 24-hour TimePickerDialog below.
 */
private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm")

/**
 * Editor for a new task ([taskId] null) or a stored one; [targetDate] presets a new task's date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TaskEditorSheet(taskId: Long?, targetDate: LocalDate, onDismiss: () -> Unit) {
    // Each opening gets a ViewModel of its own, cleared when the sheet leaves; the activity's
    // store would hand back the last sheet's state.
    val parent =
        checkNotNull(LocalViewModelStoreOwner.current) as HasDefaultViewModelProviderFactory
    // remember keeps one owner, and so one ViewModel, across recompositions. A fresh store appears
    // only when the sheet enters composition again.
    val owner = remember {
        // The default factory and extras come from the parent by delegation. This lets
        // hiltViewModel build an injected ViewModel inside the private store.
        object : ViewModelStoreOwner, HasDefaultViewModelProviderFactory by parent {
            override val viewModelStore = ViewModelStore()
        }
    }
    // Clearing the store when the sheet leaves composition clears the ViewModel it holds.
    DisposableEffect(owner) { onDispose { owner.viewModelStore.clear() } }
    // The ViewModel is created in the sheet's own store, not in the parent's.
    val viewModel: TaskEditorViewModel = hiltViewModel(owner)

    // Keyed on Unit, so it runs once per opening. New taskId or targetDate values passed while the
    // sheet stays open are ignored.
    LaunchedEffect(Unit) { viewModel.initialize(taskId, targetDate) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Swiping away or tapping outside the sheet calls onDismiss without saving.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        // Nothing is drawn until the ViewModel reports it has loaded, so default values never
        // flash in the fields.
        if (state.isLoaded) {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // id 0 marks a task not yet stored, so the heading reads "new". Any other id reads
                // "edit".
                Text(
                    text = stringResource(
                        if (state.id == 0L) R.string.title_new_task else R.string.title_edit_task,
                    ),
                    style = MaterialTheme.typography.titleLarge,
                )
                // The error state and its message both follow titleError. When the flag is false
                // the supporting slot is null and takes no space.
                OutlinedTextField(
                    value = state.title,
                    onValueChange = viewModel::onTitleChange,
                    label = { Text(stringResource(R.string.task_title_hint)) },
                    isError = state.titleError,
                    supportingText = if (state.titleError) {
                        { Text(stringResource(R.string.error_title_required)) }
                    } else {
                        null
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                OutlinedTextField(
                    value = state.description,
                    onValueChange = viewModel::onDescriptionChange,
                    label = { Text(stringResource(R.string.task_description_hint)) },
                    modifier = Modifier.fillMaxWidth(),
                )

                FieldRow(stringResource(R.string.field_date)) {
                    // DatePickerDialog counts months from 0 and LocalDate counts from 1. So
                    // February goes in as 1 and comes back as m = 1, which becomes month 2.
                    TextButton(onClick = {
                        val d = state.date
                        DatePickerDialog(context, { _, y, m, day ->
                            viewModel.onDateChange(LocalDate.of(y, m + 1, day))
                        }, d.year, d.monthValue - 1, d.dayOfMonth).show()
                    }) { Text(state.date.toString()) }
                }

                FieldRow(stringResource(R.string.field_time)) {
                    // With no time set, the picker opens at 09:00. The final true selects the
                    // 24-hour view.
                    TextButton(onClick = {
                        val t = state.time ?: LocalTime.of(9, 0)
                        TimePickerDialog(context, { _, h, min ->
                            viewModel.onTimeChange(LocalTime.of(h, min))
                        }, t.hour, t.minute, true).show()
                    }) {
                        // An all-day task (time null) shows the all-day label in place of a time.
                        Text(state.time?.format(timeFormatter) ?: stringResource(R.string.all_day))
                    }
                    // The extra all-day button appears only while a time is set. Tapping it sends
                    // null, which turns the task back into an all-day one.
                    if (state.time != null) {
                        TextButton(onClick = { viewModel.onTimeChange(null) }) {
                            Text(stringResource(R.string.all_day))
                        }
                    }
                }

                SectionLabel(stringResource(R.string.field_priority))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // There is one chip per Priority entry, in declaration order. Exactly the chip
                    // equal to state.priority is selected.
                    Priority.entries.forEach {
                        FilterChip(
                            selected = state.priority == it,
                            onClick = { viewModel.onPriorityChange(it) },
                            label = { Text(stringResource(priorityLabel(it))) },
                        )
                    }
                }

                SectionLabel(stringResource(R.string.field_recurrence))
                // This row scrolls sideways so that all recurrence chips stay reachable on narrow
                // screens.
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Recurrence.entries.forEach {
                        FilterChip(
                            selected = state.recurrence == it,
                            onClick = { viewModel.onRecurrenceChange(it) },
                            label = { Text(stringResource(recurrenceLabel(it))) },
                        )
                    }
                }
                // The end-date row exists only for repeating tasks. For NONE it is hidden, but any
                // stored recurrenceEnd stays in the state.
                if (state.recurrence != Recurrence.NONE) {
                    FieldRow(stringResource(R.string.field_recurrence_end)) {
                        // The picker starts at the current end date, or at the task's date when
                        // none is set. The button shows "—" while no end is chosen.
                        TextButton(onClick = {
                            val d = state.recurrenceEnd ?: state.date
                            DatePickerDialog(context, { _, y, m, day ->
                                viewModel.onRecurrenceEndChange(LocalDate.of(y, m + 1, day))
                            }, d.year, d.monthValue - 1, d.dayOfMonth).show()
                        }) { Text(state.recurrenceEnd?.toString() ?: "—") }
                    }
                }

                // A reminder needs a time, so the switch is off limits for all-day tasks.
                FieldRow(stringResource(R.string.field_notify)) {
                    // Only the enabled flag depends on the time. The checked value still comes
                    // from state.notify.
                    Switch(
                        checked = state.notify,
                        onCheckedChange = viewModel::onNotifyChange,
                        enabled = state.time != null,
                    )
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Delete is offered only for a stored task (id not 0).
                    if (state.id != 0L) {
                        TextButton(onClick = {
                            scope.launch {
                                // delete is awaited before onDismiss, so the sheet closes only
                                // after the removal returns. The scope is cancelled if the sheet
                                // leaves composition first.
                                viewModel.delete()
                                onDismiss()
                            }
                        }) { Text(stringResource(R.string.action_delete)) }
                    }
                    TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
                    // save reports success as a Boolean. On false the sheet stays open, showing
                    // whatever state the ViewModel set, such as titleError.
                    Button(onClick = {
                        scope.launch { if (viewModel.save()) onDismiss() }
                    }) { Text(stringResource(R.string.action_save)) }
                }
            }
        }
    }
}

/** A label on the left and its controls on the right. */
@Composable
private fun FieldRow(label: String, content: @Composable () -> Unit) {
    // The label takes all the free width, which pushes the controls to the row's right end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(label, modifier = Modifier.weight(1f))
        content()
    }
}

@Composable
private fun SectionLabel(text: String) {
    // Top padding separates each section heading from the row above it.
    Text(text, style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(top = 8.dp))
}

/**
 * An exhaustive when with no else: adding a Priority entry fails compilation until it gets a label
 * here.
 */
private fun priorityLabel(p: Priority) = when (p) {
    Priority.LOW -> R.string.priority_low
    Priority.MEDIUM -> R.string.priority_medium
    Priority.HIGH -> R.string.priority_high
}

/**
 * This is also exhaustive, so each new Recurrence entry needs its own label.
 */
private fun recurrenceLabel(r: Recurrence) = when (r) {
    Recurrence.NONE -> R.string.recurrence_none
    Recurrence.DAILY -> R.string.recurrence_daily
    Recurrence.WEEKLY -> R.string.recurrence_weekly
    Recurrence.MONTHLY -> R.string.recurrence_monthly
}
