/*
 * Creates a new LocalUserDetailsWrapperImpl on each get() call, wrapping the local repository read
 * from repositoryProvider.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalUserDetailsWrapperImpl_Factory implements Factory {
  private final Provider repositoryProvider;

  public LocalUserDetailsWrapperImpl_Factory(
      Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocalUserDetailsWrapperImpl get() {
    // The source must yield the concrete UserDetailsLocalRepository.Impl, not just the interface
    // type that the di module factory declares. Any other implementation fails this cast.
    return newInstance((UserDetailsLocalRepository.Impl) repositoryProvider.get());
  }

  public static LocalUserDetailsWrapperImpl_Factory create(
      Provider repositoryProvider) {
    return new LocalUserDetailsWrapperImpl_Factory(repositoryProvider);
  }

  public static LocalUserDetailsWrapperImpl newInstance(
      UserDetailsLocalRepository.Impl repository) {
    return new LocalUserDetailsWrapperImpl(repository);
  }
}
