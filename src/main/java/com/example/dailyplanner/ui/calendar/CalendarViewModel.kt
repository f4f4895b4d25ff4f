/*
 * Holds calendar state: an optional selected date and the shown month, both exposed read-only.
 * Each month change switches the task stream to that month's repository query, and completion
 * toggles run in viewModelScope.
 */
package com.example.dailyplanner.ui.calendar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.dailyplanner.data.repository.TaskRepository
import com.example.dailyplanner.domain.model.Task
import com.example.dailyplanner.domain.usecase.ToggleTaskCompletionUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import java.time.LocalDate
import java.time.YearMonth
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CalendarViewModel @Inject constructor(
    private val repository: TaskRepository,
    private val toggleCompletion: ToggleTaskCompletionUseCase,
) : ViewModel() {

    /**
     * null means no date is selected, so selectDate(null) clears the selection.
     */
    private val _selectedDate = MutableStateFlow<LocalDate?>(null)
    val selectedDate: StateFlow<LocalDate?> = _selectedDate.asStateFlow()

    private val _currentMonth = MutableStateFlow(YearMonth.now())
    val currentMonth: StateFlow<YearMonth> = _currentMonth.asStateFlow()

    /**
     * flatMapLatest cancels the previous month's query whenever setMonth emits; collection stays
     * live for 5 seconds after the last subscriber leaves, and emptyList is shown until the first
     * result arrives.
     */
    val tasksForCurrentMonth: StateFlow<List<Task>> = _currentMonth
        .flatMapLatest { month -> repository.observeTasksForMonth(month) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    fun setMonth(month: YearMonth) {
        _currentMonth.value = month
    }

    fun selectDate(date: LocalDate?) {
        _selectedDate.value = date
    }

    fun toggleCompleted(task: Task) {
        viewModelScope.launch {
            // Saves the inverse of this Task's completion flag for its occurrence date.
            toggleCompletion(task.id, task.occurrenceDate, !task.isCompleted)
        }
    }
}
