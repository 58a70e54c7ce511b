/*
 * Builds a UserDetailsLocalRepository.Impl from an application Context. get() reads the context
 * from the stored source on every call and passes it to newInstance, which calls the constructor,
 * so each call yields a new Impl.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import android.content.Context;

import vf0.a_2;

import zc0.c_2;

public final class UserDetailsLocalRepository_Impl_Factory implements c_2 {
  private final a_2 applicationContextProvider;

  public UserDetailsLocalRepository_Impl_Factory(a_2 applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository.Impl get() {
    // A source that returns anything other than a Context fails at this cast with
    // ClassCastException.
    return newInstance((Context) applicationContextProvider.get());
  }

  public static UserDetailsLocalRepository_Impl_Factory create(
      a_2 applicationContextProvider) {
    return new UserDetailsLocalRepository_Impl_Factory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository.Impl newInstance(Context applicationContext) {
    return new UserDetailsLocalRepository.Impl(applicationContext);
  }
}
