/*
 * Dagger factory that supplies the String returned by CommonModule.Companion's binding method.
 * create returns one shared instance kept in a nested holder class, and get delegates to the
 * static method, which rejects a null result.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory implements Factory {
  @Override
  public String get() {
    return bindsEncryptedCommonSharedPreferencesFileName$authentication_release();
  }

  public static CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String bindsEncryptedCommonSharedPreferencesFileName$authentication_release() {
    String fileName = CommonModule.Companion.bindsEncryptedCommonSharedPreferencesFileName$authentication_release();
    // Throws if the module method returns null, so get never hands null to callers.
    Preconditions.checkNotNullFromProvides(fileName);
    return fileName;
  }

  /**
   * The nested class is initialized on first access from create, giving one instance without
   * explicit locking.
   */
  public static final class InstanceHolder {
    private static final CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory();

    private InstanceHolder() {}
  }
}
