/*
 * Gives the messaging service its own component manager and, in onCreate, copies the notification
 * helper and analytics adapter from the singleton component into the service before
 * FirebaseMessagingService's own setup runs. The manager is created once, on first use, through
 * double-checked locking; generatedComponent and componentManager both go through
 * getComponentManager. The fields come from the singleton component that the service component
 * holds, not from the service component itself.
 */
package com.drametor.aflclubs.push_notification;

import dagger.hilt.internal.GeneratedComponentManager;

import com.google.firebase.messaging.FirebaseMessagingService;

import di.ServiceComponentImpl;
import di.SingletonComponentImpl;

import messaging.ClubsFirebaseMessagingServiceInjector;

import notifications.AflClubsNotificationHelper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_ClubsFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
  /**
   * Volatile so a thread that reads a non-null value without the lock sees a fully built manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Not final, so a subclass may override it; getComponentManager calls it at most once per
   * instance.
   */
  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Plain boolean: in this class inject is only called from onCreate.
   */
  private boolean injected = false;

  public void inject() {
    if (!injected) {
      injected = true;
      ClubsFirebaseMessagingServiceInjector injector = (ClubsFirebaseMessagingServiceInjector) generatedComponent();
      ClubsFirebaseMessagingService service = (ClubsFirebaseMessagingService) this;
      // Cast assumes the generated component is a ServiceComponentImpl; its singletonComponent
      // field supplies both values.
      SingletonComponentImpl singletonComponent = ((ServiceComponentImpl) injector).singletonComponent;
      service.aflClubsNotificationHelper = (AflClubsNotificationHelper) singletonComponent.aflClubsNotificationHelperProvider.get();
      service.analyticsAdapter = singletonComponent.analyticsAdapter();
    }
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
