/*
 * Holds the task editor's form in a single StateFlow, fills it once from the repository or a
 * preset date, and updates it one field at a time from UI events. On save or delete it writes
 * through the use cases and keeps alarms in step. initialize should run before editing, and save
 * and delete suspend, so callers need a coroutine. Field handlers keep linked fields consistent:
 * clearing the time turns notify off, and choosing no recurrence clears the end date.
 */
package com.example.dailyplanner.ui.taskeditor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dailyplanner.data.local.TaskEntity
import com.example.dailyplanner.data.repository.TaskRepository
import com.example.dailyplanner.domain.model.Priority
import com.example.dailyplanner.domain.model.Recurrence
import com.example.dailyplanner.domain.usecase.DeleteTaskUseCase
import com.example.dailyplanner.domain.usecase.SaveTaskUseCase
import com.example.dailyplanner.notifications.TaskAlarmScheduler
import java.time.LocalDate
import java.time.LocalTime
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TaskEditorViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: TaskRepository,
    private val saveTask: SaveTaskUseCase,
    private val deleteTask: DeleteTaskUseCase,
    private val alarmScheduler: TaskAlarmScheduler,
) : ViewModel() {

    private val _state = MutableStateFlow(TaskEditorState())
    val state: StateFlow<TaskEditorState> = _state.asStateFlow()

    fun initialize(taskId: Long?, presetDate: LocalDate?) {
        // Once loading has finished, repeat calls return at once, so the user's edits are not
        // overwritten by a second load.
        if (_state.value.isLoaded) return
        viewModelScope.launch {
            // A null or non-positive id skips the lookup, so id 0 opens a blank form; a lookup
            // that returns null also falls through to the new-task branch.
            val existing = taskId?.takeIf { it > 0 }?.let { repository.getById(it) }
            _state.value = if (existing != null) {
                TaskEditorState(
                    id = existing.id,
                    title = existing.title,
                    description = existing.description.orEmpty(),
                    date = existing.startDate,
                    time = existing.time,
                    priority = existing.priority,
                    recurrence = existing.recurrence,
                    recurrenceEnd = existing.recurrenceEnd,
                    notify = existing.notify,
                    isLoaded = true,
                )
            } else {
                // Copies the current state so only date and isLoaded change; with no preset date,
                // today is used.
                _state.value.copy(date = presetDate ?: LocalDate.now(), isLoaded = true)
            }
        }
    }

    /**
     * Typing clears any title error that save set.
     */
    fun onTitleChange(v: String) = _state.update { it.copy(title = v, titleError = false) }
    fun onDescriptionChange(v: String) = _state.update { it.copy(description = v) }
    fun onDateChange(v: LocalDate) = _state.update { it.copy(date = v) }
    fun onTimeChange(v: LocalTime?) = _state.update {
        // A null time forces notify to false, so a reminder is never kept without a time.
        it.copy(time = v, notify = if (v == null) false else it.notify)
    }
    fun onPriorityChange(v: Priority) = _state.update { it.copy(priority = v) }
    /**
     * Choosing NONE drops the end date; any other recurrence keeps the current one.
     */
    fun onRecurrenceChange(v: Recurrence) = _state.update {
        it.copy(
            recurrence = v,
            recurrenceEnd = if (v == Recurrence.NONE) null else it.recurrenceEnd,
        )
    }
    fun onRecurrenceEndChange(v: LocalDate?) = _state.update { it.copy(recurrenceEnd = v) }
    fun onNotifyChange(v: Boolean) = _state.update { it.copy(notify = v) }

    /** @return true si se guardó; false si falló la validación. */
    suspend fun save(): Boolean {
        val s = _state.value
        // A blank or whitespace-only title sets titleError and returns before anything is written.
        if (s.title.isBlank()) {
            _state.update { it.copy(titleError = true) }
            return false
        }
        // notify is stored true only when a time is set; an id of 0 marks a new task, which gets
        // the current time as createdAt.
        val task = TaskEntity(
            id = s.id,
            title = s.title.trim(),
            description = s.description.trim().ifBlank { null },
            startDate = s.date,
            time = s.time,
            priority = s.priority,
            recurrence = s.recurrence,
            recurrenceEnd = s.recurrenceEnd,
            notify = s.notify && s.time != null,
            createdAt = if (s.id == 0L) System.currentTimeMillis() else 0L,
        )
        // saveTask returns the stored id, which replaces the 0 of a new task when the alarm is
        // scheduled.
        val id = saveTask(task)
        // Cancelling first means an edited task, or one whose notify was turned off, keeps no
        // stale alarm; at most one alarm is scheduled afterwards.
        alarmScheduler.cancel(id)
        if (task.notify) alarmScheduler.scheduleNext(task.copy(id = id))
        return true
    }

    suspend fun delete(): Boolean {
        val id = _state.value.id
        // A task that was never saved has id 0 and nothing to delete.
        if (id == 0L) return false
        alarmScheduler.cancel(id)
        deleteTask(id)
        return true
    }
}
