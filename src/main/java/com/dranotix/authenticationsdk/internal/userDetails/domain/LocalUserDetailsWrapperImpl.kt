/*
 * Reads the user's stored BID and SID from the local user details repository by fixed string keys,
 * passing each value straight through from getString with no caching or checks here.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

/**
 * Convenient wrapper for getting local user details out of [UserDetailsLocalRepository]
 *
 */
internal class LocalUserDetailsWrapperImpl(
    private val repository: UserDetailsLocalRepository.Impl
) : LocalUserDetailsWrapper {

    //Returns the previously stored USER_DETAILS_BID from local storage.
    override fun getBID(): String {
        return repository.getString("USER_DETAILS_BID").orEmpty()
    }

    //Returns the previously stored USER_DETAILS_SID from local storage.
    override fun getSID(): String {
        return repository.getString("USER_DETAILS_SID").orEmpty()
    }
}
