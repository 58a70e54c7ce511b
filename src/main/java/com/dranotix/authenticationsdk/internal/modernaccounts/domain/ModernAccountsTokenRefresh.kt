/*
 * Refreshes the stored token for one account source. It reads the saved refresh token under the
 * injected consumer key and asks the refresh repository for a new token. On success it publishes a
 * state change and persists the result. Client, placement and integrator ids come from the
 * injected ModernAccountsData.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

class ModernAccountsTokenRefresh(
        private val authRepository: AuthRepository,
        private val refreshRepository: ModernAccountsTokenRefreshRepository,
        private val authDataSaver: AuthDataSaver,

        @Qualifiers.ApiKey
        private val consumerKey: String,

        private val data: ModernAccountsData

) {

    /**
     * Resolved from the SDK's Koin container when the object is constructed, not passed in, so a
     * LoginStateManager must already be registered there.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()


    suspend fun refreshToken(source: AuthSource, language: String): AuthToken? {

        // Stays null unless the repository returns a token, so a null result means the refresh
        // produced nothing.
        var refreshTokenResponse: AuthToken? = null

            val token = authRepository.getAuthTokenData(consumerKey, source)
            // Null when no token is stored for this source, and the request is still made with a
            // null refresh token.
            val refreshToken = token?.refreshToken

            // The source is sent as source.toString(), whereas the logout interactors pass fixed
            // labels such as "MICROFLEX".
            val response = refreshRepository.refreshToken(
                    refreshToken,
                    source.toString(),
                    language,
                    data.clientId,
                    data.placementId?:"",
                    data.integratorId?:""
            )

            if (response != null) {
                // The state is set before the new token is saved, so observers see TOKEN_REFRESHED
                // while the old token may still be stored.
                loginStateManager.setCurrentState(ServiceLoginState.TOKEN_REFRESHED)
                authDataSaver.save(source, response)
                refreshTokenResponse = response
            }


        return refreshTokenResponse
    }
}
