/*
 * Holds the application's singleton component in an ApplicationComponentManager and, in onCreate,
 * copies five use cases from it into AflClubsApplication before super.onCreate runs. Implementing
 * GeneratedComponentManager lets other classes reach the same component by casting the
 * Application, as the broadcast receiver does.
 */
package com.drametor.aflclubs.app;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManager;

import di.AflClubsApplicationInjector;
import di.SingletonComponentImpl;

import supplier.AflClubsComponentSupplier;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class Hilt_AflClubsApplication extends Application implements GeneratedComponentManager<Object> {
  public boolean injected = false;
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new AflClubsComponentSupplier(this));

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override public void onCreate() {
    if (!injected) {
      // Set before the fields are fetched, so a repeated onCreate call skips injection even if the
      // first attempt threw partway through.
      injected = true;
      AflClubsApplicationInjector injector = (AflClubsApplicationInjector) componentManager.generatedComponent();
      AflClubsApplication application = (AflClubsApplication) this;
      SingletonComponentImpl singletonComponent = (SingletonComponentImpl) injector;
      application.isAflDebugBuildUseCase = singletonComponent.isAflDebugBuildUseCase();
      application.environmentUseCase = singletonComponent.environmentUseCase();
      application.variantUseCase = singletonComponent.variantUseCase();
      application.appVersionNameUseCase = singletonComponent.appVersionNameUseCase();
      application.appConfigUseCase = singletonComponent.appConfigUseCase();
    }
    // Runs after injection, so any code reached from super.onCreate already sees the assigned
    // fields.
    super.onCreate();
  }
}
