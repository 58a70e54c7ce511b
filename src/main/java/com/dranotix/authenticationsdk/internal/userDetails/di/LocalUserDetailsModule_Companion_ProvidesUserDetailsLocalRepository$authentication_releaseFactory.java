/*
 * Supplies a UserDetailsLocalRepository by delegating to LocalUserDetailsModule.Companion instead
 * of calling a constructor. get() reads the application Context from its stored source and passes
 * it to the static helper, which forwards it to the companion method and passes the result to
 * checkNotNullFromProvides before returning it.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import dagger.internal.Preconditions;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory implements Factory {
  private final Provider applicationContextProvider;

  public LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(Provider applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository get() {
    return providesUserDetailsLocalRepository$authentication_release((Context) applicationContextProvider.get());
  }

  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory create(
      Provider applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$authentication_release(
      Context applicationContext) {
    // Which concrete repository comes back, and whether it is shared between calls, is decided by
    // the companion method rather than by this class.
    UserDetailsLocalRepository repository = LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$authentication_release(applicationContext);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
