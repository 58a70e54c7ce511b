/*
 * Produces ModernAccountsTokenRefreshRepository.Impl objects from a Service provider and a
 * HeadersBuilder provider. get() pulls one value from each provider and builds a fresh Impl
 * through newInstance, so this class never reuses an instance.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ModernAccountsTokenRefreshRepository_Impl_Factory implements Factory<ModernAccountsTokenRefreshRepository.Impl> {
  private final Provider<ModernAccountsTokenRefreshRepository.Service> serviceProvider;

  private final Provider<HeadersBuilder> headersBuilderProvider;

  public ModernAccountsTokenRefreshRepository_Impl_Factory(
      Provider<ModernAccountsTokenRefreshRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
  }

  @Override
  public ModernAccountsTokenRefreshRepository.Impl get() {
    // Provider lookups happen here rather than in the constructor, so get() is called on both
    // providers every time an Impl is built, and the providers decide whether those values are
    // shared.
    return newInstance(serviceProvider.get(), headersBuilderProvider.get());
  }

  public static ModernAccountsTokenRefreshRepository_Impl_Factory create(
      Provider<ModernAccountsTokenRefreshRepository.Service> serviceProvider,
      Provider<HeadersBuilder> headersBuilderProvider) {
    return new ModernAccountsTokenRefreshRepository_Impl_Factory(serviceProvider, headersBuilderProvider);
  }

  public static ModernAccountsTokenRefreshRepository.Impl newInstance(
      ModernAccountsTokenRefreshRepository.Service service,
      HeadersBuilder headersBuilder) {
    return new ModernAccountsTokenRefreshRepository.Impl(service, headersBuilder);
  }
}
