package com.drametor.aflclubs.app;

import android.app.Application;

import bd0.b;

import callbacks.StateManagerCallbacks;

import core.Repository;
import core.RepositoryObserver;
import core.StateManager;

import di.AflClubsApplicationInjector;
import di.SingletonComponentImpl;

import supplier.AflClubsComponentSupplier;

import yc0.g_2;

public abstract class Hilt_AflClubsApplication extends Application implements b {
  public boolean injected = false;
  public final g_2 componentManager = new g_2(new AflClubsComponentSupplier(this));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override public void onCreate() {
    // The flag is set before injecting, so a repeat call skips injection even if an earlier
    // attempt threw partway through.
    if (!injected) {
      injected = true;
      AflClubsApplicationInjector injector = (AflClubsApplicationInjector) componentManager.generatedComponent();
      AflClubsApplication application = (AflClubsApplication) this;
      SingletonComponentImpl singletonComponent = (SingletonComponentImpl) injector;
      application.appInitializer = singletonComponent.appInitializer();
      // The observer and callbacks objects are built here around the provided singletons rather
      // than taken from the component.
      application.repositoryObserver = new RepositoryObserver((Repository) singletonComponent.repositoryProvider.get());
      application.stateManagerCallbacks = new StateManagerCallbacks((StateManager) singletonComponent.stateManagerProvider.get());
      application.appLifecycleObserver = singletonComponent.appLifecycleObserver();
      application.appConfiguration = singletonComponent.appConfiguration();
      // Creates this singleton eagerly; the instance itself is not kept here.
      singletonComponent.eagerSingletonProvider.get();
    }
    // Injection finishes before super.onCreate(), so every field is set by the time this method
    // returns.
    super.onCreate();
  }
}
