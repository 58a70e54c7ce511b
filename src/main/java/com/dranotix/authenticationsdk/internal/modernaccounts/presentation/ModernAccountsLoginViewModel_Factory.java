/*
 * Supplies ModernAccountsLoginViewModel objects that need no inputs: get() and newInstance() each
 * build a new view model, while create() always returns the one shared factory held by
 * InstanceHolder.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import dagger.internal.Factory;

public final class ModernAccountsLoginViewModel_Factory implements Factory {
  @Override
  public ModernAccountsLoginViewModel get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory create() {
    return ModernAccountsLoginViewModel_Factory.InstanceHolder.getInstance();
  }

  public static ModernAccountsLoginViewModel newInstance() {
    return new ModernAccountsLoginViewModel();
  }

  /**
   * The single factory is built when the JVM first initializes this holder class.
   */
  public static final class InstanceHolder {
    private static final ModernAccountsLoginViewModel_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory();

    private InstanceHolder() {}

    public static ModernAccountsLoginViewModel_Factory getInstance() {
      return INSTANCE;
    }
  }
}
