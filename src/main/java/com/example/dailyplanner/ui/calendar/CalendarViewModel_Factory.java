/*
 * Creates CalendarViewModel instances from a TaskRepository provider and a
 * ToggleTaskCompletionUseCase provider. create and the constructor only store the providers. Each
 * get() then draws one value from each, repository first, and passes them to newInstance, which
 * calls the view model's constructor with the arguments in that same order.
 */
package com.example.dailyplanner.ui.calendar;

import com.example.dailyplanner.data.repository.TaskRepository;
import com.example.dailyplanner.domain.usecase.ToggleTaskCompletionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CalendarViewModel_Factory implements Factory<CalendarViewModel> {
  private final Provider<TaskRepository> repositoryProvider;

  private final Provider<ToggleTaskCompletionUseCase> toggleCompletionProvider;

  public CalendarViewModel_Factory(Provider<TaskRepository> repositoryProvider,
      Provider<ToggleTaskCompletionUseCase> toggleCompletionProvider) {
    this.repositoryProvider = repositoryProvider;
    this.toggleCompletionProvider = toggleCompletionProvider;
  }

  @Override
  public CalendarViewModel get() {
    // Nothing is cached here, so every get() builds a separate view model.
    return newInstance(repositoryProvider.get(), toggleCompletionProvider.get());
  }

  public static CalendarViewModel_Factory create(Provider<TaskRepository> repositoryProvider,
      Provider<ToggleTaskCompletionUseCase> toggleCompletionProvider) {
    return new CalendarViewModel_Factory(repositoryProvider, toggleCompletionProvider);
  }

  public static CalendarViewModel newInstance(TaskRepository repository,
      ToggleTaskCompletionUseCase toggleCompletion) {
    return new CalendarViewModel(repository, toggleCompletion);
  }
}
