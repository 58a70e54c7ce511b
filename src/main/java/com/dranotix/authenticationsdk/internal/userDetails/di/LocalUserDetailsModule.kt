/*
 * Supplies the local user details repository, built from an application context, through a
 * companion factory.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import android.content.Context
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

/**
 * A module for local user details related dependencies.
 *
 */
internal interface LocalUserDetailsModule {

    companion object {
        /**
         * Each call creates a new UserDetailsLocalRepository.Impl; nothing here caches it.
         */
        internal fun providesUserDetailsLocalRepository(
            applicationContext: Context
        ): UserDetailsLocalRepository =
            UserDetailsLocalRepository.Impl(
                applicationContext
            )
    }
}
