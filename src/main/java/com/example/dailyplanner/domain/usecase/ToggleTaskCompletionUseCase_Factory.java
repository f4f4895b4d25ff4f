/*
 * Dagger factory for ToggleTaskCompletionUseCase. The constructor and create() both just store the
 * TaskRepository provider. get() resolves the repository and passes it to newInstance, which calls
 * the use case constructor. No instance is kept between calls, so every get() builds a new one.
 */
package com.example.dailyplanner.domain.usecase;

import com.example.dailyplanner.data.repository.TaskRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleTaskCompletionUseCase_Factory implements Factory<ToggleTaskCompletionUseCase> {
  private final Provider<TaskRepository> repositoryProvider;

  public ToggleTaskCompletionUseCase_Factory(Provider<TaskRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ToggleTaskCompletionUseCase get() {
    // The provider is read inside get() rather than at construction, so the repository is not
    // looked up until a use case is first requested.
    return newInstance(repositoryProvider.get());
  }

  public static ToggleTaskCompletionUseCase_Factory create(
      Provider<TaskRepository> repositoryProvider) {
    return new ToggleTaskCompletionUseCase_Factory(repositoryProvider);
  }

  public static ToggleTaskCompletionUseCase newInstance(TaskRepository repository) {
    return new ToggleTaskCompletionUseCase(repository);
  }
}
