/*
 * Assembles a UserDetailsRepository.UserDetailsRepoImpl from a Service, a HeadersBuilder and a
 * UserDetailsLocalRepository. Each get() reads all three from their stored sources in that order,
 * casts them and hands them to newInstance, which calls the constructor, so every call returns a
 * new instance.
 */
package com.dranotix.authenticationsdk.internal.userDetails.data;

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;

import vf0.a_2;

import zc0.c_2;

public final class UserDetailsRepository_UserDetailsRepoImpl_Factory implements c_2 {
  private final a_2 serviceProvider;

  private final a_2 headersBuilderProvider;

  private final a_2 userDetailsLocalRepositoryProvider;

  public UserDetailsRepository_UserDetailsRepoImpl_Factory(
      a_2 serviceProvider,
      a_2 headersBuilderProvider,
      a_2 userDetailsLocalRepositoryProvider) {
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

  public static UserDetailsRepository_UserDetailsRepoImpl_Factory create(a_2 serviceProvider,
      a_2 headersBuilderProvider,
      a_2 userDetailsLocalRepositoryProvider) {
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
