/*
 * Exchanges the saved SportXR refresh token for a new token. Impl looks up the current refresh
 * token in AuthRepository under the injected consumer key. It builds the grant parameters into a
 * request body and posts them through the Retrofit Service. The SportXRToken reply is then turned
 * into an AuthToken. Nothing is stored here; SportXRTokenRefresh saves the result.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface SportXRRefreshRepository {

    suspend fun refreshToken(): AuthToken?

    class Impl(
        private val service: Service,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val authRepository: AuthRepository,
        private val sportXR: SportXR
    ) : SportXRRefreshRepository {

        override suspend fun refreshToken(): AuthToken? {
            // When no SportXR refresh token is saved, no request is sent and null is returned at
            // once.
            val currentRefreshToken =
                authRepository.getAuthTokenData(consumerKey, AuthSource.SPORTXR)?.refreshToken
                    ?: return null
            val params = mutableMapOf<String, String>().apply {
                put("grant_type", "refresh_token")
                put("refresh_token", currentRefreshToken)
                // client_id is sent only when the SportXR config has a consumerKey; the injected
                // consumerKey above is used only to look up the saved token.
                sportXR.consumerKey?.let {
                    put("client_id", it)
                }
            }
            val body = buildUrlPath(params).toRequestBody("text/plain".toMediaTypeOrNull())

            // Any exception from the call, such as a network or parsing error, becomes null, so
            // callers cannot tell a failure from an empty reply.
            return try {
                service.refreshToken(body)?.let {
                    AuthToken.fromSportXRToken(it)
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    interface Service {
        /**
         * The path is resolved against the base URL that SportXRRefreshComponent sets on the
         * Retrofit instance.
         */
        @POST("connect/token")
        @Headers("Content-Type: application/x-www-form-urlencoded")
        suspend fun refreshToken(@Body body: RequestBody): SportXRToken?
    }
}
