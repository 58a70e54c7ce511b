/*
 * Exposes a ModernAccountsLoginRepository.Service through the Factory interface. It takes a
 * Retrofit from its provider and delegates to the login module's companion method
 * providesLoginRepository$authentication_release. The only logic added here is the
 * Preconditions.checkNotNull on the returned Service. The Retrofit is not stored, so each get()
 * asks the provider again.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory implements Factory<ModernAccountsLoginRepository.Service> {
  private final Provider<Retrofit> retrofitProvider;

  public ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModernAccountsLoginRepository.Service get() {
    // The Retrofit is resolved on every call, and the module method then builds the Service from
    // it alone, with no other inputs.
    return providesLoginRepository$authentication_release(retrofitProvider.get());
  }

  public static ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static ModernAccountsLoginRepository.Service providesLoginRepository$authentication_release(Retrofit retrofit) {
    ModernAccountsLoginRepository.Service service = ModernAccountsLoginComponent.ModernAccountsModule.Companion.providesLoginRepository$authentication_release(retrofit);
    Preconditions.checkNotNull(service);
    return service;
  }
}
