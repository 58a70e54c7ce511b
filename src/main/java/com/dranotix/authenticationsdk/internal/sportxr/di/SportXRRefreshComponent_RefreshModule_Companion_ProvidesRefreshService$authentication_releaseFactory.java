/*
 * Supplies the SportXRRefreshRepository.Service: get() pulls a retrofit value and a String base
 * URL from the two suppliers and hands them to the static method, which has
 * SportXRRefreshComponent.RefreshModule.Companion build the service. The service passes through
 * checkNotNullFromProvides before being returned; create and the constructor only keep the suppliers, so nothing is
 * read until get() runs.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory implements Factory {
  private final Provider retrofitProvider;

  private final Provider baseUrlProvider;

  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(
      Provider retrofitProvider, Provider baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    // A new call into the companion happens on every get(), using the current supplier values cast
    // to Retrofit and String.
    return providesRefreshService$authentication_release((Retrofit) retrofitProvider.get(), (String) baseUrlProvider.get());
  }

  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory create(
      Provider retrofitProvider, Provider baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$authentication_release(
      Retrofit retrofit, String baseUrl) {
    SportXRRefreshRepository.Service service = SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$authentication_release(retrofit, baseUrl);
    // The service is handed to checkNotNullFromProvides, then the same reference is returned to the caller.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
