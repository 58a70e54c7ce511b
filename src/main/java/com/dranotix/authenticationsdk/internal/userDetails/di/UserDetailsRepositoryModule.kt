/*
 * Binds the user details repository interface to UserDetailsRepoImpl and creates the
 * UserDetailsRepository.Service from a Retrofit instance.
 */
package com.dranotix.authenticationsdk.internal.userDetails.di

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import retrofit2.Retrofit

/**
 * A module for user details related dependencies.
 *
 */
internal interface UserDetailsRepositoryModule {

    fun userDetailsRepository(userDetailsRepository: UserDetailsRepository.UserDetailsRepoImpl): UserDetailsRepository

    companion object {
        /**
         * Retrofit builds a runtime proxy of the annotated Service interface.
         */
        internal fun providesUserDetailsRepository(retrofit: Retrofit): UserDetailsRepository.Service =
            retrofit.create(UserDetailsRepository.Service::class.java)
    }
}
