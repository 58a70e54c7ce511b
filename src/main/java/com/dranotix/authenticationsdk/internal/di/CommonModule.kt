package com.dranotix.authenticationsdk.internal.di

/** The preference file names of the SportXR flow's token store. */
internal interface CommonModule {
    companion object {
        @Qualifiers.CommonSharedPreferences
        internal fun bindsCommonSharedPreferencesFileName() = "CommonAuthSharedPreferencesTMAuthenticationSDK"

        @Qualifiers.EncryptedCommonSharedPreferences
        internal fun bindsEncryptedCommonSharedPreferencesFileName() = "CommonAuthPreferencesTMAuthenticationSDK"
    }
}
