/*
 * Declares one method that a component calls to fill in a TaskAlarmReceiver's fields.
 */
package com.example.dailyplanner.notifications;

public interface TaskAlarmReceiver_GeneratedInjector {
  void injectTaskAlarmReceiver(TaskAlarmReceiver taskAlarmReceiver);
}
