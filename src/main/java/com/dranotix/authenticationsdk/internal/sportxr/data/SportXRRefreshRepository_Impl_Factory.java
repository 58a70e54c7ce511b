/*
 * Builds SportXRRefreshRepository.Impl from four suppliers: a service, a String consumer key, an
 * AuthRepository and a SportXR. get() reads them in that order and passes the values to
 * newInstance, which calls the Impl constructor with the same order. The supplier fields are final
 * and set only in the constructor, which create calls.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportXRRefreshRepository_Impl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider consumerKeyProvider;

  private final Provider authRepositoryProvider;

  private final Provider sportXRProvider;

  public SportXRRefreshRepository_Impl_Factory(Provider serviceProvider,
      Provider consumerKeyProvider, Provider authRepositoryProvider,
      Provider sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.consumerKeyProvider = consumerKeyProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRRefreshRepository.Impl get() {
    // Each call builds a new Impl; a supplier returning the wrong type throws ClassCastException
    // before the constructor runs.
    return newInstance((SportXRRefreshRepository.Service) serviceProvider.get(), (String) consumerKeyProvider.get(), (AuthRepository) authRepositoryProvider.get(), (SportXR) sportXRProvider.get());
  }

  public static SportXRRefreshRepository_Impl_Factory create(Provider serviceProvider,
      Provider consumerKeyProvider, Provider authRepositoryProvider,
      Provider sportXRProvider) {
    return new SportXRRefreshRepository_Impl_Factory(serviceProvider, consumerKeyProvider, authRepositoryProvider, sportXRProvider);
  }

  /**
   * Lets code that already holds the four values build an Impl without suppliers; consumerKey is
   * second here but third in the logout factory, so keep the orders apart.
   */
  public static SportXRRefreshRepository.Impl newInstance(SportXRRefreshRepository.Service service,
      String consumerKey, AuthRepository authRepository, SportXR sportXR) {
    return new SportXRRefreshRepository.Impl(service, consumerKey, authRepository, sportXR);
  }
}
