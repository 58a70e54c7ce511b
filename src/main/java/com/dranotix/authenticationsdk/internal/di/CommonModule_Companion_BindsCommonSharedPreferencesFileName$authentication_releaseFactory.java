/*
 * Supplies the file name of the common shared preferences by calling CommonModule.Companion and
 * passing the result to checkNotNullFromProvides before returning it. The factory has no state, so the single
 * instance held in InstanceHolder serves every create call. get forwards to the static method, so
 * both paths return the same name.
 */
package com.dranotix.authenticationsdk.internal.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public final class CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * The JVM creates this once, when InstanceHolder is first initialized on the first create
         * call, and class initialization is thread-safe.
         */
        private static final CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory INSTANCE = new CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory();

        private InstanceHolder() {
        }

        public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory instance() {
            return INSTANCE;
        }
    }

    @Override
    public String get() {
        return bindsCommonSharedPreferencesFileName$authentication_release();
    }

    public static String bindsCommonSharedPreferencesFileName$authentication_release() {
        String fileName = CommonModule.Companion.bindsCommonSharedPreferencesFileName$authentication_release();
        // Any value returned by checkNotNullFromProvides is ignored, and fileName is returned exactly as
        // CommonModule.Companion produced it.
        Preconditions.checkNotNullFromProvides(fileName);
        return fileName;
    }

    public static CommonModule_Companion_BindsCommonSharedPreferencesFileName$authentication_releaseFactory create() {
        return InstanceHolder.instance();
    }
}
