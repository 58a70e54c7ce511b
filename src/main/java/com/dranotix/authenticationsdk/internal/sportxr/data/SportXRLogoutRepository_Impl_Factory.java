/*
 * Builds SportXRLogoutRepository.Impl from three suppliers: a SportXRLogoutRepository.Service, an
 * AuthRepository and a String consumer key. get() reads each once, in that order, and hands them
 * to newInstance, which calls the Impl constructor; create and the constructor only keep the
 * suppliers.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportXRLogoutRepository_Impl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider authRepositoryProvider;

  /**
   * Its value is cast to String on each get(), so it must yield a String or null.
   */
  private final Provider consumerKeyProvider;

  public SportXRLogoutRepository_Impl_Factory(Provider serviceProvider,
      Provider authRepositoryProvider, Provider consumerKeyProvider) {
    this.serviceProvider = serviceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.consumerKeyProvider = consumerKeyProvider;
  }

  @Override
  public SportXRLogoutRepository.Impl get() {
    // Argument order must match the Impl constructor, service then authRepository then
    // consumerKey; the suppliers are read left to right, so each call gets fresh values and a new
    // Impl.
    return newInstance((SportXRLogoutRepository.Service) serviceProvider.get(), (AuthRepository) authRepositoryProvider.get(), (String) consumerKeyProvider.get());
  }

  public static SportXRLogoutRepository_Impl_Factory create(Provider serviceProvider,
      Provider authRepositoryProvider, Provider consumerKeyProvider) {
    return new SportXRLogoutRepository_Impl_Factory(serviceProvider, authRepositoryProvider, consumerKeyProvider);
  }

  public static SportXRLogoutRepository.Impl newInstance(SportXRLogoutRepository.Service service,
      AuthRepository authRepository, String consumerKey) {
    return new SportXRLogoutRepository.Impl(service, authRepository, consumerKey);
  }
}
