/*
 * Ends the SportXR session by sending the stored SportXR id token to the end-session endpoint and
 * reporting whether the call succeeded.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

import kn0.f_2
import kn0.t_2

import lm.w_2

internal interface SportXRLogoutRepository {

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
                ln0.a_2.a.javaClass
                w_2.l()
                false
            }
        }
    }

    interface Service {
        @f_2("connect/endsession")
        suspend fun logout(
            @t_2("id_token_hint") idTokenHint: String,
            @t_2("post_logout_redirect_uri") logoutRedirectUri: String
        )
    }
}
