/*
 * Supplies the SportXRLoginRepository.Service: get() reads a retrofit value and a String base URL
 * from the two stored suppliers and passes them to the static method, which asks
 * SportXRLoginComponent.LoginModule.Companion to build the service. The service is passed to
 * wa_2.g before it is returned, and every get() call repeats the whole chain.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import am.wa_2;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;

import hn0.v0_2;

import vf0.a_2;

import zc0.c_2;

public final class SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory implements c_2 {
  private final a_2 retrofitProvider;

  private final a_2 baseUrlProvider;

  public SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(
      a_2 retrofitProvider, a_2 baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRLoginRepository.Service get() {
    // The retrofit supplier's value is cast to v0_2 and the base URL to String, matching the
    // provider method's parameters.
    return providesLoginService$authentication_release((v0_2) retrofitProvider.get(), (String) baseUrlProvider.get());
  }

  public static SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory create(
      a_2 retrofitProvider, a_2 baseUrlProvider) {
    return new SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRLoginRepository.Service providesLoginService$authentication_release(
      v0_2 retrofit, String baseUrl) {
    SportXRLoginRepository.Service service = SportXRLoginComponent.LoginModule.Companion.providesLoginService$authentication_release(retrofit, baseUrl);
    // The built service goes to wa_2.g and the same reference is then returned, since the local
    // variable is not reassigned.
    wa_2.g(service);
    return service;
  }
}
