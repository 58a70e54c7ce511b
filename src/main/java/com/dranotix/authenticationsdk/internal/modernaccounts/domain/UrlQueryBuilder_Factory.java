/*
 * Builds UrlQueryBuilder objects from two suppliers: get() reads a String unique id and a
 * TMXDeploymentEnvironment from them and hands both to newInstance, which calls the constructor
 * directly.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain;

import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class UrlQueryBuilder_Factory implements Factory {
  private final Provider uniqueIdProvider;

  private final Provider environmentProvider;

  public UrlQueryBuilder_Factory(Provider uniqueIdProvider,
      Provider environmentProvider) {
    this.uniqueIdProvider = uniqueIdProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public UrlQueryBuilder get() {
    // Each call reads both suppliers again and makes a new builder; the casts throw
    // ClassCastException if a supplier yields a value of another type.
    return newInstance((String) uniqueIdProvider.get(), (TMXDeploymentEnvironment) environmentProvider.get());
  }

  public static UrlQueryBuilder_Factory create(Provider uniqueIdProvider,
      Provider environmentProvider) {
    return new UrlQueryBuilder_Factory(uniqueIdProvider, environmentProvider);
  }

  public static UrlQueryBuilder newInstance(String uniqueId,
      TMXDeploymentEnvironment environment) {
    return new UrlQueryBuilder(uniqueId, environment);
  }
}
