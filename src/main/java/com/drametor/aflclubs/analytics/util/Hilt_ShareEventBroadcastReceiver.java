/*
 * Injects the receiver's analytics fields from the application's singleton component the first
 * time a broadcast arrives. onReceive passes the delivered context to inject, so a subclass that
 * calls super.onReceive first has analyticsDataHolder and analyticsAdapter set before it handles
 * the intent. inject uses double-checked locking on a volatile flag, so concurrent broadcasts
 * assign the fields only once.
 */
package com.drametor.aflclubs.analytics.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import analytics.AnalyticsDataHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.Contexts;

import di.SingletonComponentImpl;

import injection.ShareEventBroadcastReceiverInjector;

public abstract class Hilt_ShareEventBroadcastReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that skips the lock sees true only after the field writes that precede
   * it.
   */
  private volatile boolean injected = false;
  private final Object injectedLock = new Object();

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Second check inside the lock stops a thread that waited on the lock from injecting a
        // second time.
        if (!injected) {
          Application application = Contexts.getApplication(
              context.getApplicationContext());
          if (application instanceof GeneratedComponentManager) {
            // The casts assume the application's component is both a
            // ShareEventBroadcastReceiverInjector and a SingletonComponentImpl; any other
            // component type throws ClassCastException here.
            ShareEventBroadcastReceiverInjector injector = (ShareEventBroadcastReceiverInjector) ((GeneratedComponentManager<?>) application).generatedComponent();
            ShareEventBroadcastReceiver receiver = (ShareEventBroadcastReceiver) this;
            SingletonComponentImpl singletonComponent = (SingletonComponentImpl) injector;
            receiver.analyticsDataHolder = (AnalyticsDataHolder) singletonComponent.analyticsDataHolderProvider.get();
            receiver.analyticsAdapter = singletonComponent.analyticsAdapter();
            // The flag is set last, so if an earlier step throws it stays false and the next
            // broadcast retries.
            injected = true;
          } else {
            // Any Application that does not implement GeneratedComponentManager ends here, and no field is injected.
            throw new IllegalArgumentException("Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: " + application.getClass());
          }
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
