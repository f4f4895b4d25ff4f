/*
 * Declares one method that a component calls to fill in a BootReceiver's fields.
 */
package com.example.dailyplanner.notifications;

public interface BootReceiver_GeneratedInjector {
  void injectBootReceiver(BootReceiver bootReceiver);
}
