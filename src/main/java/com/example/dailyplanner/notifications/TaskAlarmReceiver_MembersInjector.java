/*
 * Sets a TaskAlarmReceiver's repository and scheduler fields from two providers. injectMembers
 * asks each stored provider for a value, repository first and then scheduler, and passes each
 * value to a static setter. The setters take plain values, so a caller that already holds a
 * repository or scheduler can set them without going through the providers.
 */
package com.example.dailyplanner.notifications;

import com.example.dailyplanner.data.repository.TaskRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskAlarmReceiver_MembersInjector implements MembersInjector<TaskAlarmReceiver> {
  private final Provider<TaskRepository> repositoryProvider;

  private final Provider<TaskAlarmScheduler> schedulerProvider;

  public TaskAlarmReceiver_MembersInjector(Provider<TaskRepository> repositoryProvider,
      Provider<TaskAlarmScheduler> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<TaskAlarmReceiver> create(
      Provider<TaskRepository> repositoryProvider, Provider<TaskAlarmScheduler> schedulerProvider) {
    return new TaskAlarmReceiver_MembersInjector(repositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(TaskAlarmReceiver instance) {
    injectRepository(instance, repositoryProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay visible from this package or this line
   * stops compiling.
   */
  public static void injectRepository(TaskAlarmReceiver instance, TaskRepository repository) {
    instance.repository = repository;
  }

  public static void injectScheduler(TaskAlarmReceiver instance, TaskAlarmScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
