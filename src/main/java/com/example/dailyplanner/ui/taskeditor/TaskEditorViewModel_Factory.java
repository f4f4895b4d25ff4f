/*
 * Creates TaskEditorViewModel instances from five providers: a SavedStateHandle, a TaskRepository,
 * save and delete use cases, and a TaskAlarmScheduler. create and the constructor only store the
 * providers, so no dependency is fetched until get() runs. get() draws one value from each
 * provider in the constructor's parameter order and hands them to newInstance, which calls the
 * constructor.
 */
package com.example.dailyplanner.ui.taskeditor;

import androidx.lifecycle.SavedStateHandle;

import com.example.dailyplanner.data.repository.TaskRepository;
import com.example.dailyplanner.domain.usecase.DeleteTaskUseCase;
import com.example.dailyplanner.domain.usecase.SaveTaskUseCase;
import com.example.dailyplanner.notifications.TaskAlarmScheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskEditorViewModel_Factory implements Factory<TaskEditorViewModel> {
  /**
   * Supplies the SavedStateHandle, which goes in as the view model's first constructor argument.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<TaskRepository> repositoryProvider;

  private final Provider<SaveTaskUseCase> saveTaskProvider;

  private final Provider<DeleteTaskUseCase> deleteTaskProvider;

  private final Provider<TaskAlarmScheduler> alarmSchedulerProvider;

  public TaskEditorViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TaskRepository> repositoryProvider, Provider<SaveTaskUseCase> saveTaskProvider,
      Provider<DeleteTaskUseCase> deleteTaskProvider,
      Provider<TaskAlarmScheduler> alarmSchedulerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.saveTaskProvider = saveTaskProvider;
    this.deleteTaskProvider = deleteTaskProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
  }

  @Override
  public TaskEditorViewModel get() {
    // Java evaluates these arguments left to right. If one provider throws, the providers after it
    // are never asked and no view model is built.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), saveTaskProvider.get(), deleteTaskProvider.get(), alarmSchedulerProvider.get());
  }

  public static TaskEditorViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<TaskRepository> repositoryProvider, Provider<SaveTaskUseCase> saveTaskProvider,
      Provider<DeleteTaskUseCase> deleteTaskProvider,
      Provider<TaskAlarmScheduler> alarmSchedulerProvider) {
    return new TaskEditorViewModel_Factory(savedStateHandleProvider, repositoryProvider, saveTaskProvider, deleteTaskProvider, alarmSchedulerProvider);
  }

  /**
   * Takes ready dependencies, so a caller can build the view model without any providers.
   */
  public static TaskEditorViewModel newInstance(SavedStateHandle savedStateHandle,
      TaskRepository repository, SaveTaskUseCase saveTask, DeleteTaskUseCase deleteTask,
      TaskAlarmScheduler alarmScheduler) {
    return new TaskEditorViewModel(savedStateHandle, repository, saveTask, deleteTask, alarmScheduler);
  }
}
