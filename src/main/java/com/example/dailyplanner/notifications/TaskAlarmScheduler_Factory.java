/*
 * Builds a TaskAlarmScheduler from a Context provider: get() fetches a Context and passes it to
 * newInstance, which calls the constructor, so every get() returns a new scheduler.
 */
package com.example.dailyplanner.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskAlarmScheduler_Factory implements Factory<TaskAlarmScheduler> {
  private final Provider<Context> contextProvider;

  public TaskAlarmScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskAlarmScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static TaskAlarmScheduler_Factory create(Provider<Context> contextProvider) {
    return new TaskAlarmScheduler_Factory(contextProvider);
  }

  /**
   * Lets a caller that already has a Context build a scheduler without a provider.
   */
  public static TaskAlarmScheduler newInstance(Context context) {
    return new TaskAlarmScheduler(context);
  }
}
