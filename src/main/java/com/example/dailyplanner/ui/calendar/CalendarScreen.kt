/*
 * Shows a swipeable month calendar whose pages map to months by their offset from INITIAL_PAGE,
 * plus a panel listing the tasks of the selected day. State comes from the view model as
 * currentMonth, selectedDate and the tasks list. Two effects keep the pager and the view model in
 * step. A swipe that settles calls setMonth, and a change to currentMonth, such as one from the
 * header arrows, animates the pager to the matching page. Adding and editing tasks are left to the
 * caller's callbacks.
 */
package com.example.dailyplanner.ui.calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.dailyplanner.ui.calendar.components.DayTasksPanel
import com.example.dailyplanner.ui.calendar.components.MonthGrid
import com.example.dailyplanner.ui.calendar.components.MonthHeader
import com.example.dailyplanner.ui.calendar.components.WeekdayHeader

import java.time.LocalDate
import java.time.YearMonth

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

/**
 * Half of Int.MAX_VALUE leaves room for about a billion pages on each side of the starting month.
 */
private const val INITIAL_PAGE = Int.MAX_VALUE / 2  // pager начинаем с "центрального" месяца

/**
 * onAddTask receives the selected date, or today if nothing is selected. onEditTask receives the
 * task's own occurrence date.
 */
@Composable
fun CalendarScreen(
    onAddTask: (LocalDate) -> Unit,
    onEditTask: (taskId: Long, date: LocalDate) -> Unit,
    viewModel: CalendarViewModel = hiltViewModel(),
) {
    // Remembered without keys, so today stays fixed for as long as this screen remains in
    // composition.
    val today = remember { LocalDate.now() }
    // Page INITIAL_PAGE is baseMonth. For example, page INITIAL_PAGE + 2 is two months later and
    // INITIAL_PAGE - 1 is the month before.
    val baseMonth = remember { YearMonth.from(today) } // опорный месяц для pager

    val currentMonth by viewModel.currentMonth.collectAsStateWithLifecycle()
    val selectedDate by viewModel.selectedDate.collectAsStateWithLifecycle()
    // This one list is used both for the page grid and for the day panel's filter.
    val tasks by viewModel.tasksForCurrentMonth.collectAsStateWithLifecycle()

    // --- Pager состояние: страница = смещение в месяцах от baseMonth
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(
        initialPage = INITIAL_PAGE,
        pageCount = { Int.MAX_VALUE }
    )

    // Реагируем на перелистывание страниц: переключаем currentMonth на соответствующий месяц
    LaunchedEffect(pagerState) {
        // A page counts only once the pager rests on it, so the pages that an arrow's scroll
        // passes do not set the month back, and distinctUntilChanged stops setMonth from running
        // twice for the same page.
        snapshotFlow {
            // The value is null while a scroll runs or the page is off-centre, and filterNotNull
            // drops those values.
            pagerState.currentPage
                .takeIf { !pagerState.isScrollInProgress && pagerState.currentPageOffsetFraction == 0f }
        }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { page ->
                val newMonth = baseMonth.plusMonths((page - INITIAL_PAGE).toLong())
                // This updates currentMonth and so restarts the effect below. The pager already
                // rests on the target page, so the page check there stops a second scroll.
                viewModel.setMonth(newMonth)
            }
    }

    // The inner padding is applied and then consumed, so the later windowInsetsPadding does not
    // add the system bars a second time.
    Scaffold(
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    onAddTask(selectedDate ?: today)
                },
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            ) { addTaskIcon() }
        },
        contentWindowInsets = WindowInsets.systemBars
    ) { innerPadding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .windowInsetsPadding(WindowInsets.systemBars),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Шапка месяца с кнопками
            MonthHeader(
                month = currentMonth,
                onPrev = { viewModel.setMonth(currentMonth.minusMonths(1)) },
                onNext = { viewModel.setMonth(currentMonth.plusMonths(1)) }
            )

            // Заголовок дней недели (общий для всех страниц)
            WeekdayHeader()

            // Когда меняем месяц programmatically (кнопками), подстраиваем страницу под currentMonth
            LaunchedEffect(currentMonth) {
                // MONTHS.between is negative for months before baseMonth. For example, three
                // months earlier gives INITIAL_PAGE - 3.
                val targetPage = INITIAL_PAGE +
                        java.time.temporal.ChronoUnit.MONTHS.between(baseMonth, currentMonth).toInt()
                if (pagerState.currentPage != targetPage) {
                    // While this animation runs, isScrollInProgress is true, so the flow above
                    // ignores the pages passed. A newer currentMonth restarts the effect and
                    // cancels this animation.
                    pagerState.animateScrollToPage(targetPage)
                }
            }

            // Свайпаемая сетка месяца
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
            ) { page ->
                val monthForPage = baseMonth.plusMonths((page - INITIAL_PAGE).toLong())

                // Задачи группируем по датам только для страницы текущего месяца
                val tasksForPage = remember(tasks, monthForPage) {
                    // Neighbouring pages seen during a swipe get an empty map, so they show no
                    // tasks until they become the current month.
                    if (monthForPage == currentMonth) tasks.groupBy { it.occurrenceDate } else emptyMap()
                }

                // Tapping the already selected day clears the selection, which hides the day
                // panel.
                MonthGrid(
                    month = monthForPage,
                    today = today,
                    selectedDate = selectedDate,
                    tasksByDate = tasksForPage,
                    onDayClick = { d ->
                        if (d == selectedDate) viewModel.selectDate(null)
                        else viewModel.selectDate(d)
                    }
                )

            }

            // Fixed gap between the grid and the day panel.
            Spacer(Modifier.height(8.dp))

            // Панель выбранного дня
            AnimatedVisibility(
                visible = selectedDate != null,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // AnimatedVisibility keeps its content composed during the exit animation, after
                // selectedDate has become null. The today fallback covers that span.
                val date = selectedDate ?: today
                // Задачи выбранного дня
                val dayTasks = remember(tasks, date) { tasks.filter { it.occurrenceDate == date } }

                // Completion toggles go straight to the view model, while edits go out through
                // onEditTask.
                DayTasksPanel(
                    date = date,
                    tasks = dayTasks,
                    onTaskClick = { task -> onEditTask(task.id, task.occurrenceDate) },
                    onToggleCompleted = { task -> viewModel.toggleCompleted(task) },
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp)
                )
            }
        }
    }
}
