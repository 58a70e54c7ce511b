/*
 * Supplies a UserDetailsLocalRepository by delegating to LocalUserDetailsModule.Companion instead
 * of calling a constructor. get() reads the application Context from its stored source and passes
 * it to the static helper, which forwards it to the companion method and passes the result to
 * wa_2.g before returning it.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import am.wa_2;

import android.content.Context;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import vf0.a_2;

import zc0.c_2;

public final class LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory implements c_2 {
  private final a_2 applicationContextProvider;

  public LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(a_2 applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public UserDetailsLocalRepository get() {
    return providesUserDetailsLocalRepository$authentication_release((Context) applicationContextProvider.get());
  }

  public static LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory create(
      a_2 applicationContextProvider) {
    return new LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$authentication_releaseFactory(applicationContextProvider);
  }

  public static UserDetailsLocalRepository providesUserDetailsLocalRepository$authentication_release(
      Context applicationContext) {
    // Which concrete repository comes back, and whether it is shared between calls, is decided by
    // the companion method rather than by this class.
    UserDetailsLocalRepository repository = LocalUserDetailsModule.Companion.providesUserDetailsLocalRepository$authentication_release(applicationContext);
    wa_2.g(repository);
    return repository;
  }
}
