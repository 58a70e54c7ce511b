/*
 * Builds a UserDetailsLocalRepository.Impl from an application Context. get() reads the context
 * from the stored source on every call and passes it to newInstance, which calls the constructor,
 * so each call yields a new Impl.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserDetailsLocalRepository_Impl_Factory implements Factory {
  private final Provider applicationContextProvider;

  public UserDetailsLocalRepository_Impl_Factory(Provider applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    // A source that returns anything other than a Context fails at this cast with
    // ClassCastException.
    return newInstance((Context) applicationContextProvider.get());
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      Provider applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }
}
