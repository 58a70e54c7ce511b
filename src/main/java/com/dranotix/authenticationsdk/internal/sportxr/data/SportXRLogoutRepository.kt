/*
 * Ends the SportXR session by sending the stored SportXR id token to the end-session endpoint and
 * reporting whether the call succeeded.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

import retrofit2.http.GET
import retrofit2.http.Query


interface SportXRLogoutRepository {

    suspend fun logout(): Boolean

    class Impl(
        private val service: Service,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : SportXRLogoutRepository {

        override suspend fun logout(): Boolean {
            // With no stored token or no idToken, an empty id_token_hint is sent rather than
            // skipping the call.
            val token = authRepository.getAuthTokenData(tmxClientId = consumerKey, authSource = AuthSource.SPORTXR)

            // true only means the call returned without throwing. Any exception maps to false, and
            // nothing stored is cleared here.
            return try {
                service.logout(idTokenHint = token?.idToken.orEmpty(), logoutRedirectUri = "redirect_uri")
                true
            } catch (exception: Exception) {
                false
            }
        }
    }

    interface Service {
        @GET("connect/endsession")
        suspend fun logout(
            @Query("id_token_hint") idTokenHint: String,
            @Query("post_logout_redirect_uri") logoutRedirectUri: String
        )
    }
}
