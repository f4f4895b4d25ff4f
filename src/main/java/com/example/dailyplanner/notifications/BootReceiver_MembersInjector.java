/*
 * Sets a BootReceiver's repository and scheduler fields from two providers. injectMembers asks
 * each stored provider for a value, repository first and then scheduler, and hands each value to a
 * static setter. The setters write the fields directly and take plain values, so a caller that
 * already holds the objects can use them without any provider.
 */
package com.example.dailyplanner.notifications;

import com.example.dailyplanner.data.repository.TaskRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<TaskRepository> repositoryProvider;

  private final Provider<TaskAlarmScheduler> schedulerProvider;

  public BootReceiver_MembersInjector(Provider<TaskRepository> repositoryProvider,
      Provider<TaskAlarmScheduler> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<BootReceiver> create(Provider<TaskRepository> repositoryProvider,
      Provider<TaskAlarmScheduler> schedulerProvider) {
    return new BootReceiver_MembersInjector(repositoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    // A separate get() runs on every injection, so whether receivers share one repository depends
    // on the provider it was given.
    injectRepository(instance, repositoryProvider.get());
    injectScheduler(instance, schedulerProvider.get());
  }

  public static void injectRepository(BootReceiver instance, TaskRepository repository) {
    instance.repository = repository;
  }

  public static void injectScheduler(BootReceiver instance, TaskAlarmScheduler scheduler) {
    instance.scheduler = scheduler;
  }
}
