/*
 * Supplies GetTasksForDayUseCase instances to Dagger. get() asks the stored provider for a
 * TaskRepository on every call and hands it to newInstance, which calls the constructor. Nothing
 * is cached here, so each get() returns a new use case.
 */
package com.example.dailyplanner.domain.usecase;

import com.example.dailyplanner.data.repository.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTasksForDayUseCase_Factory implements Factory<GetTasksForDayUseCase> {
  private final Provider<TaskRepository> repositoryProvider;

  public GetTasksForDayUseCase_Factory(Provider<TaskRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetTasksForDayUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetTasksForDayUseCase_Factory create(Provider<TaskRepository> repositoryProvider) {
    return new GetTasksForDayUseCase_Factory(repositoryProvider);
  }

  /**
   * Static so callers that already hold a repository can build the use case without a provider.
   */
  public static GetTasksForDayUseCase newInstance(TaskRepository repository) {
    return new GetTasksForDayUseCase(repository);
  }
}
