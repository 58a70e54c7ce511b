/*
 * Creates ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl objects from a Service
 * provider and a HeadersBuilder provider. The constructor only stores the providers. get()
 * resolves both, service first, and forwards them to newInstance, which calls the Impl constructor
 * directly. Each get() therefore produces a separate Impl, with nothing shared between calls.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory implements Factory<ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl> {
  private final Provider<ModernAccountsLogoutRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  public ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(
      Provider<ModernAccountsLogoutRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl get() {
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  /**
   * Equivalent to the public constructor and does no validation, so a null provider passed here is
   * not caught now but fails later, with a NullPointerException, at the first get() call.
   */
  public static ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory create(
      Provider<ModernAccountsLogoutRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    return new ModernAccountsLogoutRepository_ModernAccountsLogoutRepositoryImpl_Factory(serviceProvider, headersBuilderProvider);
  }

  public static ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl newInstance(
      ModernAccountsLogoutRepository.Service service, HeadersBuilder headersBuilder) {
    return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service, headersBuilder);
  }
}
