package com.dranotix.authenticationsdk.internal.di;

import am.ec_2;

import cd0.c_2;

/**
 * Supplies the file name from CommonModule.Companion. get() and the static method return the same
 * checked value.
 */
public final class CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory implements c_2 {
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
    ec_2.b(fileName);
    return fileName;
  }

  /**
   * INSTANCE is built once, when create() first loads this holder class, and every later create()
   * call returns it.
   */
  public static final class InstanceHolder {
    private static final CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsEncryptedCommonSharedPreferencesFileName$authentication_releaseFactory();

    private InstanceHolder() {}
  }
}
