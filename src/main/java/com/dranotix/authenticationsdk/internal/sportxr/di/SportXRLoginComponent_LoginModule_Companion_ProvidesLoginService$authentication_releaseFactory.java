/*
 * Supplies the SportXRLoginRepository.Service: get() reads a retrofit value and a String base URL
 * from the two stored suppliers and passes them to the static method, which asks
 * SportXRLoginComponent.LoginModule.Companion to build the service. The service is passed to
 * checkNotNullFromProvides before it is returned, and every get() call repeats the whole chain.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory implements Factory {
  private final Provider retrofitProvider;

  private final Provider baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(
      Provider retrofitProvider, Provider baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    // The retrofit supplier's value is cast to Retrofit and the base URL to String, matching the
    // provider method's parameters.
    return providesLoginService$authentication_release((Retrofit) retrofitProvider.get(), (String) baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory create(
      Provider retrofitProvider, Provider baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$authentication_release(
      Retrofit retrofit, String baseUrl) {
    SportXRLoginRepository.Service service = SportXRLoginComponent.LoginModule.Companion.providesLoginService$authentication_release(retrofit, baseUrl);
    // The built service goes to checkNotNullFromProvides and the same reference is then returned, since the local
    // variable is not reassigned.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
