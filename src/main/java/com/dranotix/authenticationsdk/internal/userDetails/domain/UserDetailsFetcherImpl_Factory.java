/*
 * Builds a UserDetailsFetcherImpl from a UserDetailsRepository, an AuthRepository and an API key.
 * get() reads each value from its stored source, casts it and passes all three to newInstance,
 * which calls the constructor. Each call therefore returns a new fetcher.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserDetailsFetcherImpl_Factory implements Factory {
  private final Provider userDetailsRepositoryProvider;

  private final Provider authRepositoryProvider;

  /**
   * This source must yield a String. The cast in get() checks only the type, so whatever text the
   * source holds is passed to the fetcher as the key.
   */
  private final Provider apiKeyProvider;

  public UserDetailsFetcherImpl_Factory(
      Provider userDetailsRepositoryProvider,
      Provider authRepositoryProvider, Provider apiKeyProvider) {
    this.userDetailsRepositoryProvider = userDetailsRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public UserDetailsFetcherImpl get() {
    // The casts run in parameter order, so a source of the wrong type fails with
    // ClassCastException before any constructor runs.
    return newInstance((UserDetailsRepository) userDetailsRepositoryProvider.get(), (AuthRepository) authRepositoryProvider.get(), (String) apiKeyProvider.get());
  }

  public static UserDetailsFetcherImpl_Factory create(
      Provider userDetailsRepositoryProvider,
      Provider authRepositoryProvider, Provider apiKeyProvider) {
    return new UserDetailsFetcherImpl_Factory(userDetailsRepositoryProvider, authRepositoryProvider, apiKeyProvider);
  }

  public static UserDetailsFetcherImpl newInstance(UserDetailsRepository userDetailsRepository,
      AuthRepository authRepository, String apiKey) {
    return new UserDetailsFetcherImpl(userDetailsRepository, authRepository, apiKey);
  }
}
