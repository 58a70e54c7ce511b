package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo

/**
 * Used to fetch user details
 *
 */
interface UserDetailsFetcher {

    //Call this method to fetch the user details associated with the stored access tokens.
    suspend fun fetch(memberId: String): Either<Error, TMMemberInfo>
}
