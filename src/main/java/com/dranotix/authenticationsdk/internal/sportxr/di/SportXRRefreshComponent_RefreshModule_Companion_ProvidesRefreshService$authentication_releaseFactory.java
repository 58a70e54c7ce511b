/*
 * Supplies the SportXRRefreshRepository.Service: get() pulls a retrofit value and a String base
 * URL from the two suppliers and hands them to the static method, which has
 * SportXRRefreshComponent.RefreshModule.Companion build the service. The service passes through
 * wa_2.g before being returned; create and the constructor only keep the suppliers, so nothing is
 * read until get() runs.
 */
package com.dranotix.authenticationsdk.internal.sportxr.di;

import am.wa_2;

import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;

import hn0.v0_2;

import vf0.a_2;

import zc0.c_2;

public final class SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory implements c_2 {
  private final a_2 retrofitProvider;

  private final a_2 baseUrlProvider;

  public SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(
      a_2 retrofitProvider, a_2 baseUrlProvider) {
    this.retrofitProvider = retrofitProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public SportXRRefreshRepository.Service get() {
    // A new call into the companion happens on every get(), using the current supplier values cast
    // to v0_2 and String.
    return providesRefreshService$authentication_release((v0_2) retrofitProvider.get(), (String) baseUrlProvider.get());
  }

  public static SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory create(
      a_2 retrofitProvider, a_2 baseUrlProvider) {
    return new SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$authentication_releaseFactory(retrofitProvider, baseUrlProvider);
  }

  public static SportXRRefreshRepository.Service providesRefreshService$authentication_release(
      v0_2 retrofit, String baseUrl) {
    SportXRRefreshRepository.Service service = SportXRRefreshComponent.RefreshModule.Companion.providesRefreshService$authentication_release(retrofit, baseUrl);
    // The service is handed to wa_2.g, then the same reference is returned to the caller.
    wa_2.g(service);
    return service;
  }
}
