/*
 * Supplies UserDetailsRepository.Service by passing the object from retrofitProvider, cast to
 * v0_2, to UserDetailsRepositoryModule.Companion, then passing the returned service to wa_2.g
 * before returning it. No constructor is called here, so how the Service is built is left to the
 * companion method.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import am.wa_2;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import hn0.v0_2;

import vf0.a_2;

import zc0.c_2;

public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory implements c_2 {
  private final a_2 retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(
      a_2 retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDetailsRepository.Service get() {
    // A source yielding something other than a v0_2 fails at this cast with ClassCastException.
    return providesUserDetailsRepository$authentication_release((v0_2) retrofitProvider.get());
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory create(
      a_2 retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static UserDetailsRepository.Service providesUserDetailsRepository$authentication_release(
      v0_2 retrofit) {
    UserDetailsRepository.Service service = UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$authentication_release(retrofit);
    wa_2.g(service);
    return service;
  }
}
