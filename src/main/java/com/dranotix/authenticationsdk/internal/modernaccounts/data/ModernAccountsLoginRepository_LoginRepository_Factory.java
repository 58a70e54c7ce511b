/*
 * Supplies ModernAccountsLoginRepository.LoginRepository objects. Each get() call resolves a
 * Service provider and a HeadersBuilder provider and passes both to the LoginRepository
 * constructor. Nothing is checked or cached, so each call returns a new instance, and a null
 * provider only fails when get() dereferences it.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsLoginRepository_LoginRepository_Factory implements Factory<ModernAccountsLoginRepository.LoginRepository> {
  private final Provider<ModernAccountsLoginRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  public ModernAccountsLoginRepository_LoginRepository_Factory(
      Provider<ModernAccountsLoginRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsLoginRepository.LoginRepository get() {
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static ModernAccountsLoginRepository_LoginRepository_Factory create(
      Provider<ModernAccountsLoginRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    return new ModernAccountsLoginRepository_LoginRepository_Factory(serviceProvider, headersBuilderProvider);
  }

  /**
   * Static path for callers that already hold a Service and a HeadersBuilder; get() delegates
   * here, so changes to how the repository is built belong in this one place.
   */
  public static ModernAccountsLoginRepository.LoginRepository newInstance(
      ModernAccountsLoginRepository.Service service, HeadersBuilder headersBuilder) {
    return new ModernAccountsLoginRepository.LoginRepository(service, headersBuilder);
  }
}
