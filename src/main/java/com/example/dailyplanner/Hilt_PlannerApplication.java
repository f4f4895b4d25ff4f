/*
 * Holds the application-wide component behind an ApplicationComponentManager whose supplier builds
 * it with this application as the context module. Both generatedComponent() and
 * hiltInternalInject() ask the manager, so the first of them to run builds the component.
 */
package com.example.dailyplanner;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that Hilt's Gradle plugin would put under PlannerApplication: it owns SingletonC, built
 * on first use with this application as its context, and injects the application in onCreate.
 */
public abstract class Hilt_PlannerApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerPlannerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_PlannerApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the injected fields are set by the time a
    // subclass's onCreate continues after its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps a second call from injecting again; it is set before the injector runs, so a
    // throwing injection is not retried.
    if (!injected) {
      injected = true;
      ((PlannerApplication_GeneratedInjector) generatedComponent()).injectPlannerApplication(UnsafeCasts.<PlannerApplication>unsafeCast(this));
    }
  }
}
