/*
 * Builds SportXRLoginRepository.Impl from two suppliers, one for a SportXRLoginRepository.Service
 * and one for a SportXR; get() reads both and passes them to newInstance, which calls the Impl
 * constructor. create only stores the suppliers, so nothing is read until get() is called.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SportXRLoginRepository_Impl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider sportXRProvider;

  public SportXRLoginRepository_Impl_Factory(Provider serviceProvider,
      Provider sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    // A new Impl is made on each call; a supplier returning the wrong type fails here with
    // ClassCastException.
    return newInstance((SportXRLoginRepository.Service) serviceProvider.get(), (SportXR) sportXRProvider.get());
  }

  public static SportXRLoginRepository_Impl_Factory create(Provider serviceProvider,
      Provider sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service,
      SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
