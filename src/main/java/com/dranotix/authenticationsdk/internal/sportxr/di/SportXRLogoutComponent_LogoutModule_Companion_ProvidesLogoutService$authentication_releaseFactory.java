/*
 * Supplies the SportXRLogoutRepository.Service: get() takes a retrofit value and a String base URL
 * from the stored suppliers and calls the static method, which delegates the build to
 * SportXRLogoutComponent.LogoutModule.Companion. The result passes through wa_2.g before it is
 * returned, and nothing is cached, so each get() asks the companion again.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import am.wa_2;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;

import hn0.v0_2;

import vf0.a_2;

import zc0.c_2;

public final class SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory implements c_2 {
  private final a_2 retrofitProvider;

  private final a_2 baseUrlProvider;

  public SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(
      a_2 retrofitProvider, a_2 baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLogoutRepository.Service get() {
    // Both suppliers are read on every call; a value of the wrong type throws ClassCastException
    // before the companion method runs.
    return providesLogoutService$authentication_release((v0_2) retrofitProvider.get(), (String) baseUrlProvider.get());
  }

  public static SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory create(
      a_2 retrofitProvider, a_2 baseUrlProvider) {
    return new SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLogoutRepository.Service providesLogoutService$authentication_release(
      v0_2 retrofit, String baseUrl) {
    SportXRLogoutRepository.Service service = SportXRLogoutComponent.LogoutModule.Companion.providesLogoutService$authentication_release(retrofit, baseUrl);
    // wa_2.g receives the service before the return, and the caller gets the reference the
    // companion built.
    wa_2.g(service);
    return service;
  }
}
