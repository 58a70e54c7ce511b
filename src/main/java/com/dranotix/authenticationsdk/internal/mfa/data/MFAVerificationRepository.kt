/*
 * Checks an MFA device token against the server's device-validation endpoint for the user's
 * current login. Impl gets a valid access token and its AuthSource from AuthRepository, and the
 * source picks the resource-owner key and header names. It sends these with session values read
 * from local storage, then reports whether the GET call finished without throwing.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

interface MFAVerificationRepository {
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean

    companion object {
        /**
         * The Retrofit path, relative to the base URL of whichever Retrofit instance creates
         * Service.
         */
        private const val META_INF_MFA_DEVICE_VALIDATION_KEY = "mfa/device/validation"
    }

    /**
     * Retrofit turns this into a GET whose headers come wholly from the map; the response body is
     * not read.
     */
    interface Service {
        @Headers("Cache-Control: ")
        @GET(META_INF_MFA_DEVICE_VALIDATION_KEY)
        suspend fun validateMFAToken(@HeaderMap headers: Map<String, String>): ResponseBody
    }

    class Impl @Inject constructor(
        private val authRepository: AuthRepository,
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
        private val userDetailsLocalRepository: UserDetailsLocalRepository,
        @Qualifiers.UniqueId private val uniqueId: String
    ) : MFAVerificationRepository {
        /**
         * Returns false with no network call when no valid auth token exists for apiKey.
         */
        override suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
            val (accessToken, authSource) = authRepository.getValidAuthToken(apiKey) ?: return false
            // Each auth source has its own resource owner key and member-id / access-token header names
            val (token, resourceOwnerKey, keyToUse) = when (authSource) {
                // This when is used as an expression with no else branch, so each AuthSource value
                // needs a branch here or the code will not compile.
                AuthSource.HOST -> Triple(
                    accessToken,
                    "HOST",
                    Pair("x-host-member-id", "Access-Token-Host")
                )
                AuthSource.ARCHTICS -> Triple(
                    accessToken,
                    "ARCHTICS",
                    Pair("member-id", "Access-Token-Archtics")
                )
                AuthSource.MFX -> Triple(
                    accessToken,
                    "MICROFLEX",
                    Pair("x-microflex-member-id", "Access-Token-MFX")
                )
                AuthSource.SPORTXR -> Triple(
                    accessToken,
                    "SPORTXR",
                    Pair("x-team-member-id", "access-token-sportxr")
                )
            }
            // A missing SID, BID or global user id is sent as an empty header value, not left out.
            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID") ?: ""
            val bid = userDetailsLocalRepository.getString(
                    "USER_DETAILS_BID") ?: ""
            val globalUserId = userDetailsLocalRepository.getString("GLOBAl_USER_ID") ?: ""
            // The builder's map is filled first and these entries are set afterwards, so for any
            // header name both use, the value set here wins.
            val headers = headersBuilder.build(resourceOwnerKey, "", from = "MFAVerificationRepository.Impl").also {
                it["x-tmx-dvt"] = mfaToken
                // keyToUse.second is the access-token header name and keyToUse.first is the
                // member-id header name for the chosen source.
                it[keyToUse.second] = token.accessToken
                it[keyToUse.first] = memberId
                it["X-TM-SESSION-SID"] = sid
                it["X-TM-SESSION-BID"] = bid
                it["Session-Id-Host"] = uniqueId
                it["X-Tmx-Global-User-Id"] = globalUserId
            }

            // True only if validateMFAToken returns without an exception; any thrown error,
            // including a failed HTTP status, gives false.
            return runCatching {
                service.validateMFAToken(headers)
            }.isSuccess
        }
    }
}
