/*
 * Looks up the stored SportXR token for this API key and sends it as a single SPORTXR header entry
 * to the shared details repository, whose Either is returned.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher

/** Fetches the member details with the stored SportXR token. */
internal class SportXRUserDetailsFetcher(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    private val apiKey: String
) : UserDetailsFetcher {
    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> {
        // When no token is stored, no request is made and the caller gets a bare Error().
        val token = authRepository.getAuthTokenData(apiKey, AuthSource.SPORTXR) ?: return Either.Error(Error())
        // The list has one entry: the access token under the header key that SPORTXR maps to, plus
        // the token's hmacUserId.
        return userDetailsRepository.fetchDetails(
            listOf(
                UserDetailsRepository.HeaderData(
                    UserDetailsRepository.HeaderData.BackendType.SPORTXR,
                    mapOf(AuthSource.SPORTXR.toAccessTokenHeaderKey() to token.accessToken),
                    token.hmacUserId
                )
            )
        )
    }
}
