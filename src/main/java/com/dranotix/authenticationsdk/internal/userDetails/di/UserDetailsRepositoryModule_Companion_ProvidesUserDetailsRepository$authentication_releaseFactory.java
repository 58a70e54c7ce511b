/*
 * Supplies UserDetailsRepository.Service by passing the object from retrofitProvider, cast to
 * Retrofit, to UserDetailsRepositoryModule.Companion, then passing the returned service to checkNotNullFromProvides
 * before returning it. No constructor is called here, so how the Service is built is left to the
 * companion method.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di;

import dagger.internal.Preconditions;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import retrofit2.Retrofit;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory implements Factory {
  private final Provider retrofitProvider;

  public UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(
      Provider retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserDetailsRepository.Service get() {
    // A source yielding something other than a Retrofit fails at this cast with ClassCastException.
    return providesUserDetailsRepository$authentication_release((Retrofit) retrofitProvider.get());
  }

  public static UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory create(
      Provider retrofitProvider) {
    return new UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$authentication_releaseFactory(retrofitProvider);
  }

  public static UserDetailsRepository.Service providesUserDetailsRepository$authentication_release(
      Retrofit retrofit) {
    UserDetailsRepository.Service service = UserDetailsRepositoryModule.Companion.providesUserDetailsRepository$authentication_release(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
