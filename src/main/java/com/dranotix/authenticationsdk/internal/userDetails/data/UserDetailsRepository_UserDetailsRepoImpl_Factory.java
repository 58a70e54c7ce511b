/*
 * Assembles a UserDetailsRepository.UserDetailsRepoImpl from a Service, a HeadersBuilder and a
 * UserDetailsLocalRepository. Each get() reads all three from their stored sources in that order,
 * casts them and hands them to newInstance, which calls the constructor, so every call returns a
 * new instance.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements Factory {
  private final Provider serviceProvider;

  private final Provider headersBuilderProvider;

  private final Provider userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      Provider serviceProvider,
      Provider headersBuilderProvider,
      Provider userDetailsLocalRepositoryProvider) {
    this.serviceProvider = serviceProvider;
    this.headersBuilderProvider = headersBuilderProvider;
    this.userDetailsLocalRepositoryProvider = userDetailsLocalRepositoryProvider;
  }

  @Override
  public UserDetailsRepository.UserDetailsRepoImpl get() {
    // Each cast is checked at runtime, so a source yielding the wrong type throws
    // ClassCastException before the constructor runs. The local repository is cast to the
    // interface, so any implementation is accepted.
    return newInstance((UserDetailsRepository.Service) serviceProvider.get(), (HeadersBuilder) headersBuilderProvider.get(), (UserDetailsLocalRepository) userDetailsLocalRepositoryProvider.get());
  }

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(Provider serviceProvider,
      Provider headersBuilderProvider,
      Provider userDetailsLocalRepositoryProvider) {
    // The sources must be passed in the same order as the constructor's parameters, or the casts
    // in get() fail.
    return new UserDetailsRepository_UserDetailsRepoImpl_Factory(serviceProvider, headersBuilderProvider, userDetailsLocalRepositoryProvider);
  }

  public static UserDetailsRepository.UserDetailsRepoImpl newInstance(
      UserDetailsRepository.Service service, HeadersBuilder headersBuilder,
      UserDetailsLocalRepository localRepo) {
    return new UserDetailsRepository.UserDetailsRepoImpl(service, headersBuilder, localRepo);
  }
}
