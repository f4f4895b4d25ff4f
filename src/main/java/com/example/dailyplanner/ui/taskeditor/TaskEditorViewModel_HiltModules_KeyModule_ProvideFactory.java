/*
 * Supplies the result of TaskEditorViewModel_HiltModules.KeyModule.provide(), which is always
 * true, boxed as a Boolean through one shared factory.
 */
package com.example.dailyplanner.ui.taskeditor;

import dagger.internal.Factory;

public final class TaskEditorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the single instance held by InstanceHolder, which the JVM creates when that holder
   * class is first loaded.
   */
  public static TaskEditorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TaskEditorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TaskEditorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskEditorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
