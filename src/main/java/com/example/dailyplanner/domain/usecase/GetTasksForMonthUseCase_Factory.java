/*
 * Builds GetTasksForMonthUseCase for Dagger. create() only wraps the repository provider. Each
 * get() then resolves a TaskRepository through it and constructs a fresh use case via newInstance,
 * and this class keeps no instance.
 */
package com.example.dailyplanner.domain.usecase;

import com.example.dailyplanner.data.repository.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTasksForMonthUseCase_Factory implements Factory<GetTasksForMonthUseCase> {
  private final Provider<TaskRepository> repositoryProvider;

  public GetTasksForMonthUseCase_Factory(Provider<TaskRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTasksForMonthUseCase get() {
    // Whether the repository is shared across calls depends on how the provider is scoped, not on
    // this class.
    return newInstance(repositoryProvider.get());
  }

  public static GetTasksForMonthUseCase_Factory create(
      Provider<TaskRepository> repositoryProvider) {
    return new GetTasksForMonthUseCase_Factory(repositoryProvider);
  }

  public static GetTasksForMonthUseCase newInstance(TaskRepository repository) {
    return new GetTasksForMonthUseCase(repository);
  }
}
