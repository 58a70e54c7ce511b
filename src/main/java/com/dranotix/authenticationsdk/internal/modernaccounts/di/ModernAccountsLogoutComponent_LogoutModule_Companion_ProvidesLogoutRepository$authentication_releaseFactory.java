/*
 * Wraps LogoutModule.Companion.providesLogoutRepository$authentication_release as a Factory of
 * ModernAccountsLogoutRepository.Service. The factory holds only a Retrofit provider. get()
 * resolves it and passes the Retrofit to the static method, which returns the module's Service
 * after Preconditions.checkNotNull.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory implements Factory<ModernAccountsLogoutRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLogoutRepository.Service get() {
    return providesLogoutRepository$authentication_release(retrofitProvider.get());
  }

  public static ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    // Static counterpart of the constructor; it takes the same single Retrofit provider without
    // checking it, so a null provider is noticed only when get() runs.
    return new ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static ModernAccountsLogoutRepository.Service providesLogoutRepository$authentication_release(Retrofit retrofit) {
    // The module method is the only source of the Service, and this class adds no configuration to
    // the Retrofit it receives.
    ModernAccountsLogoutRepository.Service service = ModernAccountsLogoutComponent.LogoutModule.Companion.providesLogoutRepository$authentication_release(retrofit);
    Preconditions.checkNotNull(service);
    return service;
  }
}
