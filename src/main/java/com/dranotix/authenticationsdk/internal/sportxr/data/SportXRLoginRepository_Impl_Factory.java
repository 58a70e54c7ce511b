/*
 * Builds SportXRLoginRepository.Impl from two suppliers, one for a SportXRLoginRepository.Service
 * and one for a SportXR; get() reads both and passes them to newInstance, which calls the Impl
 * constructor. create only stores the suppliers, so nothing is read until get() is called.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data;

import com.dranotix.authenticationsdk.SportXR;

import vf0.a_2;

import zc0.c_2;

public final class SportXRLoginRepository_Impl_Factory implements c_2 {
  private final a_2 serviceProvider;

  private final a_2 sportXRProvider;

  public SportXRLoginRepository_Impl_Factory(a_2 serviceProvider,
      a_2 sportXRProvider) {
    this.serviceProvider = serviceProvider;
    this.sportXRProvider = sportXRProvider;
  }

  @Override
  public SportXRLoginRepository.Impl get() {
    // A new Impl is made on each call; a supplier returning the wrong type fails here with
    // ClassCastException.
    return newInstance((SportXRLoginRepository.Service) serviceProvider.get(), (SportXR) sportXRProvider.get());
  }

  public static SportXRLoginRepository_Impl_Factory create(a_2 serviceProvider,
      a_2 sportXRProvider) {
    return new SportXRLoginRepository_Impl_Factory(serviceProvider, sportXRProvider);
  }

  public static SportXRLoginRepository.Impl newInstance(SportXRLoginRepository.Service service,
      SportXR sportXR) {
    return new SportXRLoginRepository.Impl(service, sportXR);
  }
}
