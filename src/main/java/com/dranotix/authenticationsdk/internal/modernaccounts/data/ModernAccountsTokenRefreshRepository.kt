/*
 * Exchanges a refresh token for a new AuthToken through the accounts/refresh endpoint. The
 * implementation sends the refresh token as the single body field and takes headers from
 * HeadersBuilder, tagged with its own class path. Retrofit decodes the reply straight into
 * AuthToken, and any failure of the call ends in null.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

@JvmSuppressWildcards
interface ModernAccountsTokenRefreshRepository {
    suspend fun refreshToken(
        refreshToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): AuthToken?

    class Impl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsTokenRefreshRepository {
        override suspend fun refreshToken(
            refreshToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): AuthToken? {

            // As in logout, a missing refresh token becomes an empty string and the request is
            // still sent.
            val body: Map<String, String> = mapOf(
                "refreshToken" to refreshToken.orEmpty()
            )

            val headers = headersBuilder.build(
                backendType = backendType,
                language = language,
                clientId = clientId,
                placementId = placementId,
                integratorId = integratorId,
                from = "ModernAccountsTokenRefreshRepository.Impl"
            )

            // Unlike logout, the call stays on the caller's coroutine context rather than
            // switching to Dispatchers.IO.
            return try {
                service.refreshToken(headers = headers, body = body)
            } catch (e: Exception) {
                // A failed refresh yields no token
                // Coroutine cancellation is also an Exception here, so it too ends in null rather
                // than propagating to the caller.
                return null
            }
        }
    }

    /**
     * Modern Account Refresh Token Endpoint
     */
    interface Service {
        @POST("accounts/refresh")
        suspend fun refreshToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): AuthToken
    }
}
