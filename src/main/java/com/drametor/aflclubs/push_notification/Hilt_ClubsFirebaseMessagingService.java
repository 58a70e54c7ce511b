package com.drametor.aflclubs.push_notification;

import bd0.b;

import com.google.firebase.messaging.FirebaseMessagingService;

import di.ServiceComponentImpl;
import di.SingletonComponentImpl;

import messaging.ClubsFirebaseMessagingServiceInjector;

import notifications.AflClubsNotificationHelper;

import yc0.j_2;

public abstract class Hilt_ClubsFirebaseMessagingService extends FirebaseMessagingService implements b {
  private volatile j_2 componentManager;

  private final Object componentManagerLock = new Object();

  public j_2 createComponentManager() {
    return new j_2(this);
  }

  /**
   * Double-checked locking on the volatile field creates at most one manager under concurrent
   * access. createComponentManager is public and can be overridden to supply a different one.
   */
  public final j_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public b componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private boolean injected = false;

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second call returns without reassigning fields.
      injected = true;
      ClubsFirebaseMessagingServiceInjector injector = (ClubsFirebaseMessagingServiceInjector) generatedComponent();
      ClubsFirebaseMessagingService service = (ClubsFirebaseMessagingService) this;
      // Singleton-scoped dependencies are read from the singleton component that the service
      // component holds.
      SingletonComponentImpl singletonComponent = ((ServiceComponentImpl) injector).singletonComponent;
      service.aflClubsNotificationHelper = (AflClubsNotificationHelper) singletonComponent.aflClubsNotificationHelperProvider.get();
      service.analyticsAdapter = singletonComponent.analyticsAdapter();
    }
  }

  @Override
  public void onCreate() {
    // Fields are injected before super.onCreate(), so they are set before any later callback runs.
    inject();
    super.onCreate();
  }
}
