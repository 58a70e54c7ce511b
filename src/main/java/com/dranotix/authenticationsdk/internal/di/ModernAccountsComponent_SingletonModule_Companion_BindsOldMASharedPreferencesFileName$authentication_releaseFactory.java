/*
 * Dagger factory for the String returned by ModernAccountsComponent.SingletonModule.Companion. The
 * factory keeps no state, so create returns the same instance on every call, taken from a holder
 * class that is initialized on first use.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

/**
 * Supplies the file name from ModernAccountsComponent.SingletonModule.Companion. get() delegates
 * to the static method, so both paths pass the name through checkNotNullFromProvides.
 */
public final class ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory implements Factory {
  @Override
  public String get() {
    return bindsOldMASharedPreferencesFileName$authentication_release();
  }

  /**
   * Takes no arguments because the factory depends on nothing else.
   */
  public static ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static, so the value can be obtained without going through create or get.
   */
  public static String bindsOldMASharedPreferencesFileName$authentication_release() {
    String fileName = ModernAccountsComponent.SingletonModule.Companion.bindsOldMASharedPreferencesFileName$authentication_release();
    // Throws when the module method returns null instead of passing null on.
    Preconditions.checkNotNullFromProvides(fileName);
    return fileName;
  }

  /**
   * Loaded only when create first reads INSTANCE; the private constructor keeps it from being
   * instantiated.
   */
  public static final class InstanceHolder {
    private static final ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsOldMASharedPreferencesFileName$authentication_releaseFactory();

    private InstanceHolder() {}
  }
}
