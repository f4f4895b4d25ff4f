package com.example.dailyplanner.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that Hilt's Gradle plugin would put under TaskAlarmReceiver: the first onReceive
 * injects its fields from SingletonC, so the subclass calls super.onReceive first.
 */
public abstract class Hilt_TaskAlarmReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((TaskAlarmReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTaskAlarmReceiver(UnsafeCasts.<TaskAlarmReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
