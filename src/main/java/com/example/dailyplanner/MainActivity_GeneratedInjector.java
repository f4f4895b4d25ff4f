/*
 * Declares the member-injection method that ActivityC implements for MainActivity.
 */
package com.example.dailyplanner;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
