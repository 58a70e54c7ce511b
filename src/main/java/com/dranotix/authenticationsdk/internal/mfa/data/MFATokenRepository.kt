/*
 * Fetches an MFA client token from the `mfa/client/token` endpoint using the currently valid auth
 * token. Impl reads that token and its source from AuthRepository and picks the origin and header
 * names for that source. It then adds stored session and user identifiers to the headers built by
 * HeadersBuilder and posts them through the Retrofit Service. Any failure gives null instead of an
 * exception.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface MFATokenRepository {
    suspend fun fetchToken(language: String, memberId: String): String?

    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(@Json(name = "clientToken") val clientToken: String)

    class Impl(
        private val service: Service,
        private val authRepository: AuthRepository,
        private val headersBuilder: HeadersBuilder,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val userDetailsLocalRepository: UserDetailsLocalRepository,
    ): MFATokenRepository {

        override suspend fun fetchToken(language: String, memberId: String): String? {
            // Returns null immediately when no valid token exists for the API key, so no request
            // is made.
            val (authToken, authSource) = authRepository.getValidAuthToken(consumerKey)
                ?: return null

            // For each source, the second value is the origin header value. The pair holds the
            // member-id header name and the access-token header name. For example, ARCHTICS sends
            // "member-id" and "Access-Token-Archtics".
            val (headerAuthToken, source, otpBearerToken) = when(authSource) {
                AuthSource.HOST -> Triple(authToken, "HOST", "x-host-member-id" to "Access-Token-Host")
                AuthSource.ARCHTICS -> Triple(authToken, "ARCHTICS", "member-id" to "Access-Token-Archtics")
                AuthSource.MFX -> Triple(authToken, "MICROFLEX", "x-microflex-member-id" to "Access-Token-MFX")
                AuthSource.SPORTXR -> Triple(authToken,"SPORTXR", "x-team-member-id" to
                        "access-token-sportxr")
            }
            val (memberIdHeader, accessTokenHeaderName) = otpBearerToken

            // A missing stored value becomes an empty string, so these headers are always present.
            val sid = userDetailsLocalRepository.getString("USER_DETAILS_SID").orEmpty()
            val bid = userDetailsLocalRepository.getString("USER_DETAILS_BID").orEmpty()
            val tmxGuid = userDetailsLocalRepository.getString("GLOBAl_USER_ID").orEmpty()

            // The fixed headers are added after build, so they overwrite any same-named entries
            // from the builder.
            val headers = headersBuilder.build(
                backendType = source, language = language, from = "MFATokenRepository.Impl"
            ).apply {
                put(
                    accessTokenHeaderName,
                    headerAuthToken.accessToken
                )
                put(memberIdHeader, memberId)
                put("X-TM-SESSION-SID", sid)
                put("X-TM-SESSION-BID", bid)
                put("X-Tmx-Global-User-Id", tmxGuid)
            }

            // Any exception from the call, as well as a null response body, yields null.
            return runCatching {
                service.fetchToken(headers)
            }.getOrNull()?.clientToken
        }
    }

    interface Service {
        @POST("mfa/client/token")
        suspend fun fetchToken(@HeaderMap headers: Map<String, String>): MFATokenResponse?
    }
}
