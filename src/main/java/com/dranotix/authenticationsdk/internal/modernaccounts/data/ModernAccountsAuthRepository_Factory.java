/*
 * Builds ModernAccountsAuthRepository instances from three providers: an application Context and
 * two String file names. The providers are stored at construction and read only inside get(),
 * which resolves each one and passes the values to newInstance. Every get() call therefore yields
 * a new repository, and nothing is cached here.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsAuthRepository_Factory implements Factory<ModernAccountsAuthRepository> {
  private final Provider<Context> applicationContextProvider;

  /**
   * Both file-name providers share the type Provider<String>, so swapping them still compiles but
   * silently swaps the files; the encrypted name is always the second constructor argument and the
   * plain name the third.
   */
  private final Provider<String> encryptedSharedPrefFileNameProvider;

  private final Provider<String> sharedPrefFileNameProvider;

  public ModernAccountsAuthRepository_Factory(Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.encryptedSharedPrefFileNameProvider = encryptedSharedPrefFileNameProvider;
    this.sharedPrefFileNameProvider = sharedPrefFileNameProvider;
  }

  @Override
  public ModernAccountsAuthRepository get() {
    return newInstance(applicationContextProvider.get(), encryptedSharedPrefFileNameProvider.get(), sharedPrefFileNameProvider.get());
  }

  public static ModernAccountsAuthRepository_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<String> encryptedSharedPrefFileNameProvider,
      Provider<String> sharedPrefFileNameProvider) {
    return new ModernAccountsAuthRepository_Factory(applicationContextProvider, encryptedSharedPrefFileNameProvider, sharedPrefFileNameProvider);
  }

  public static ModernAccountsAuthRepository newInstance(Context applicationContext,
      String encryptedSharedPrefFileName, String sharedPrefFileName) {
    return new ModernAccountsAuthRepository(applicationContext, encryptedSharedPrefFileName, sharedPrefFileName);
  }
}
