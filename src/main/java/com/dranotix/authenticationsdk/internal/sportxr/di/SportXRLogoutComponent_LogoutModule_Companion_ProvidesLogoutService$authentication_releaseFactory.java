/*
 * Supplies the SportXRLogoutRepository.Service: get() takes a retrofit value and a String base URL
 * from the stored suppliers and calls the static method, which delegates the build to
 * SportXRLogoutComponent.LogoutModule.Companion. The result passes through checkNotNullFromProvides before it is
 * returned, and nothing is cached, so each get() asks the companion again.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory implements Factory {
  private final Provider retrofitProvider;

  private final Provider baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(
      Provider retrofitProvider, Provider baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    // Both suppliers are read on every call; a value of the wrong type throws ClassCastException
    // before the companion method runs.
    return providesLogoutService$authentication_release((Retrofit) retrofitProvider.get(), (String) baseUrlProvider.get());
  }

  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory create(
      Provider retrofitProvider, Provider baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$authentication_release(
      Retrofit retrofit, String baseUrl) {
    SportXRLogoutRepository.Service service = SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$authentication_release(retrofit, baseUrl);
    // checkNotNullFromProvides receives the service before the return, and the caller gets the reference the
    // companion built.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
