/*
 * Supplies ModernAccountsLoginViewModel.Factory objects with no inputs: get() and newInstance()
 * return a new Factory on every call, while create() hands back the single instance of this class
 * kept in InstanceHolder.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation;

import dagger.internal.Factory;

public final class ModernAccountsLoginViewModel_Factory_Factory implements Factory {
  @Override
  public ModernAccountsLoginViewModel.Factory get() {
    return newInstance();
  }

  public static ModernAccountsLoginViewModel_Factory_Factory create() {
    return ModernAccountsLoginViewModel_Factory_Factory.InstanceHolder.getInstance();
  }

  public static ModernAccountsLoginViewModel.Factory newInstance() {
    return new ModernAccountsLoginViewModel.Factory();
  }

  public static final class InstanceHolder {
    /**
     * Created once when InstanceHolder is first initialized; the private constructor stops any
     * holder objects being made.
     */
    private static final ModernAccountsLoginViewModel_Factory_Factory INSTANCE = new ModernAccountsLoginViewModel_Factory_Factory();

    private InstanceHolder() {}

    public static ModernAccountsLoginViewModel_Factory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
