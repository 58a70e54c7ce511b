/*
 * Gathers the stored access tokens for the host, Archtics and MFX backends, turns each present
 * token into a header set for its backend, and asks the user details repository to fetch member
 * info with them. Work runs on the IO dispatcher, and an Error result is returned without a
 * network call when no backend has a usable token.
 */
package com.dranotix.authenticationsdk.internal.userDetails.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 *  Concrete implementation of UserDetailsFetcher
 */
internal class UserDetailsFetcherImpl(
    private val userDetailsRepository: UserDetailsRepository,
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val apiKey: String
) : UserDetailsFetcher {

    override suspend fun fetch(memberId: String): Either<Error, TMMemberInfo> {

        // Token reads and the fetch both run on the IO dispatcher.
        return withContext(Dispatchers.IO) {

            val accessTokenData =
                authRepository.getAuthTokenData(apiKey, AuthSource.HOST)
            val archticsAccessTokenData =
                authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)
            val mfxAccessTokenData = authRepository.getAuthTokenData(apiKey, AuthSource.MFX)

            // A missing token record yields null for both the token and its HMAC user id.
            val host = accessTokenData?.accessToken
            val hmacID = accessTokenData?.hmacUserId
            val archtics = archticsAccessTokenData?.accessToken
            val hmacIDArchtics = archticsAccessTokenData?.hmacUserId
            val mfxAuth = mfxAccessTokenData?.accessToken
            val mfxHmacId = mfxAccessTokenData?.hmacUserId

            // Fails only when all three tokens are null or blank; one usable token is enough to
            // proceed.
            if ((host.isNullOrBlank()) && mfxAuth.isNullOrBlank() && archtics.isNullOrBlank()) {
                Either.Error(Error())
            } else {
                val headerData = mutableListOf<UserDetailsRepository.HeaderData>()
                // run skips only null tokens, so a blank but non-null token still adds a header
                // entry when another token is usable.
                host?.run {
                    headerData.add(
                        UserDetailsRepository.HeaderData(
                            UserDetailsRepository.HeaderData.BackendType.HOST,
                            mapOf(
                                Pair(
                                    "Access-Token-Host",
                                    this
                                )
                            ),
                            hmacID
                        )
                    )
                }
                archtics?.run {
                    headerData.add(
                        UserDetailsRepository.HeaderData(
                            UserDetailsRepository.HeaderData.BackendType.ARCHTICS,
                            hashMapOf(
                                Pair(
                                    "Access-Token-Archtics",
                                    this
                                )
                            ).apply {
                                // hashMapOf keeps this map mutable so member-id can be added; an
                                // empty memberId sends no member-id header.
                                if (memberId.isNotEmpty()) {
                                    this["member-id"] =
                                        memberId
                                }
                            },
                            hmacIDArchtics
                        )
                    )
                }
                mfxAuth?.run {
                    headerData.add(
                        UserDetailsRepository.HeaderData(
                            UserDetailsRepository.HeaderData.BackendType.MICROFLEX,
                            mapOf(Pair("Access-Token-MFX", this)), mfxHmacId
                        )
                    )
                }
                // Entries are in HOST, ARCHTICS, MICROFLEX order; e.g. host and MFX tokens with no
                // Archtics token give two entries, and the repository's result is returned as is.
                userDetailsRepository.fetchDetails(headerData)
            }
        }
    }
}
