/*
 * Signs a user out of Modern Accounts by posting the access token to the accounts/signout endpoint
 * and reducing the reply to a Boolean. The implementation puts the token in a one-entry body and
 * gets the request headers from HeadersBuilder. It then calls the Retrofit Service on the IO
 * dispatcher, and only a 202 status counts as success.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

@JvmSuppressWildcards
interface ModernAccountsLogoutRepository {
    suspend fun logout(
        accessToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): Boolean

    private companion object {
        /** Status code the sign out endpoint answers with on success */
        const val SUCCESS_CODE = 202
    }

    class ModernAccountsLogoutRepositoryImpl @Inject constructor(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLogoutRepository {
        override suspend fun logout(
            accessToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): Boolean {

            // A null token is sent as an empty string, so the request is still made rather than
            // skipped.
            val body: Map<String, String> = mapOf(
                "accessToken" to accessToken.orEmpty()
            )

            val headers = headersBuilder.build(
                backendType = backendType,
                language = language,
                clientId = clientId,
                placementId = placementId,
                integratorId = integratorId,
                from = "ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl"
            )

            // Any exception thrown by the service call becomes false, so callers never see a
            // thrown error. Coroutine cancellation is an Exception too and also ends in false. A
            // 200 or 204 reply also yields false because only 202 matches.
            return try {
                withContext(Dispatchers.IO) {
                    service.logout(headers = headers, body = body)
                }?.statusCodeValue == SUCCESS_CODE
            } catch (e: Exception) {
                return false
            }
        }
    }

    /**
     * Modern Account Signout Endpoint
     */
    interface Service {
        @POST("accounts/signout")
        suspend fun logout(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): LogoutResponse
    }

}
