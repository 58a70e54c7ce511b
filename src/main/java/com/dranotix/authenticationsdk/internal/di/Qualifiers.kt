/*
 * Qualifier annotations that let Dagger tell apart bindings of the same type, chiefly the many
 * String values (file names, key, id, app name, base URL) and the environment.
 */
package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

object Qualifiers {
    @Qualifier
    annotation class MASharedPreferences

    @Qualifier
    @Deprecated("Old encrypted shared preferences")
    annotation class EncryptedMASharedPreferences

    @Qualifier
    annotation class CommonSharedPreferences

    @Qualifier
    @Deprecated("Old encrypted shared preferences")
    annotation class EncryptedCommonSharedPreferences

    @Qualifier
    annotation class Environment

    @Qualifier
    annotation class UniqueId

    @Qualifier
    annotation class ApiKey

    @Qualifier
    annotation class AppName

    @Qualifier
    annotation class BaseUrl
}
