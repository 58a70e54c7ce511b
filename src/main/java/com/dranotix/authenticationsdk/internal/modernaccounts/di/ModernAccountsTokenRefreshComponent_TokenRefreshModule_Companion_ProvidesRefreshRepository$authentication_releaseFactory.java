/*
 * Turns TokenRefreshModule.Companion.providesRefreshRepository$authentication_release into a
 * Factory for ModernAccountsTokenRefreshRepository.Service. get() looks up a Retrofit from the
 * stored provider and hands it to the static method. That method returns the module's Service only
 * after Preconditions.checkNotNull, so both entry points give the same checked result.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory implements Factory<ModernAccountsTokenRefreshRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsTokenRefreshRepository.Service get() {
    return providesRefreshRepository$authentication_release(retrofitProvider.get());
  }

  public static ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$authentication_releaseFactory(retrofitProvider);
  }

  /**
   * Can be called without a Factory when a Retrofit is already at hand. The Service comes only
   * from the Retrofit passed in and nothing is cached, so two calls each go back to the module
   * method.
   */
  public static ModernAccountsTokenRefreshRepository.Service providesRefreshRepository$authentication_release(Retrofit retrofit) {
    ModernAccountsTokenRefreshRepository.Service service = ModernAccountsTokenRefreshComponent.TokenRefreshModule.Companion.providesRefreshRepository$authentication_release(retrofit);
    Preconditions.checkNotNull(service);
    return service;
  }
}
