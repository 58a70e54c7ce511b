/*
 * Supplies the ModernAccounts shared-preferences file name as a provider. Both get() and the
 * static method fetch the name from ModernAccountsComponent.SingletonModule.Companion, pass it
 * through checkNotNullFromProvides and return it, while create() hands out one shared factory instance.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory implements Factory {
    @Override
    public String get() {
        return bindsMASharedPreferencesFileName$authentication_release();
    }

    public static String bindsMASharedPreferencesFileName$authentication_release() {
        String fileName = ModernAccountsComponent.SingletonModule.Companion.bindsMASharedPreferencesFileName$authentication_release();
        Preconditions.checkNotNullFromProvides(fileName);
        return fileName;
    }

    public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory create() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        /**
         * Created when the JVM first initializes InstanceHolder, which happens on the first
         * getInstance() call, so the single instance is made lazily without explicit locking.
         */
        private static final ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory INSTANCE = new ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory();

        private InstanceHolder() {
        }

        public static ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$authentication_releaseFactory getInstance() {
            return INSTANCE;
        }
    }
}
