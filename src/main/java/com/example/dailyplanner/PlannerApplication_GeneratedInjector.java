/*
 * Declares the member-injection method that SingletonC implements for PlannerApplication.
 */
package com.example.dailyplanner;

public interface PlannerApplication_GeneratedInjector {
  void injectPlannerApplication(PlannerApplication plannerApplication);
}
