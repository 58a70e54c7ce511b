/*
 * Creates a new LocalUserDetailsWrapperImpl on each get() call, wrapping the local repository read
 * from repositoryProvider.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain;

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;

import vf0.a_2;

import zc0.c_2;

public final class LocalUserDetailsWrapperImpl_Factory implements c_2 {
  private final a_2 repositoryProvider;

  public LocalUserDetailsWrapperImpl_Factory(
      a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocalUserDetailsWrapperImpl get() {
    // The source must yield the concrete UserDetailsLocalRepository.Impl, not just the interface
    // type that the di module factory declares. Any other implementation fails this cast.
    return newInstance((UserDetailsLocalRepository.Impl) repositoryProvider.get());
  }

  public static LocalUserDetailsWrapperImpl_Factory create(
      a_2 repositoryProvider) {
    return new LocalUserDetailsWrapperImpl_Factory(repositoryProvider);
  }

  public static LocalUserDetailsWrapperImpl newInstance(
      UserDetailsLocalRepository.Impl repository) {
    return new LocalUserDetailsWrapperImpl(repository);
  }
}
