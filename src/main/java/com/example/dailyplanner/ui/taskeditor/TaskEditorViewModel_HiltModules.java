/*
 * Registers TaskEditorViewModel in two class-keyed maps. KeyModule puts the value true under the
 * view model's class in the HiltViewModelMap key set. BindsModule maps the same class to the view
 * model itself, typed as ViewModel.
 */
package com.example.dailyplanner.ui.taskeditor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TaskEditorViewModel_HiltModules {
  /**
   * The private constructor blocks instances; the class only groups the two modules.
   */
  private TaskEditorViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TaskEditorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TaskEditorViewModel.class)
    public abstract ViewModel binds(TaskEditorViewModel vm);
  }
}
