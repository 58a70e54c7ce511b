/*
 * Defines one logout contract with three implementations, one per account source (Archtics, host
 * and Microflex). The implementations differ only in which stored token they read and which source
 * label they send. Each reads the access token saved under the injected consumer key for its
 * source. It forwards that token, with the language and the configured client, placement and
 * integrator ids, to the shared logout repository and returns that call's Boolean unchanged.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository

interface LogoutInteractor {

    /**
     * Returns the repository's result for this source, and the caller in the logout wrapper counts
     * false as a failed logout.
     */
    suspend fun logout(language: String): Boolean


    /**
     * @State: Used to logout from Archtics Token
     */
    class LogoutInteractorArchtics(
            private val logoutRepository: ModernAccountsLogoutRepository,
            private val modernAccountsData: ModernAccountsData,
            private val authRepository: AuthRepository,

            @Qualifiers.ApiKey
            private val consumerKey: String

    ): LogoutInteractor {

        override suspend fun logout(language: String): Boolean {


            // If no token data is stored for Archtics, token becomes null and the request is still
            // sent with a null token.
            val token = authRepository.getAuthTokenData(consumerKey, AuthSource.ARCHTICS)?.accessToken

            // Missing placement and integrator ids are replaced with empty strings before the
            // call.
            return logoutRepository.logout(
                    token,
                    "ARCHTICS",
                    language,
                    modernAccountsData.clientId,
                    modernAccountsData.placementId ?: "",
                    modernAccountsData.integratorId ?: "")
        }

    }

    /**
     * @State: Used to logout from host Token
     */
    class LogoutInteractorHost(
            private val logoutRepository: ModernAccountsLogoutRepository,
            private val modernAccountsData: ModernAccountsData,
            private val authRepository: AuthRepository,

            @Qualifiers.ApiKey
            private val consumerKey: String

    ): LogoutInteractor {

        override suspend fun logout(language: String): Boolean {

            // Same steps as the Archtics variant, but the token is read under AuthSource.HOST and
            // sent with the label "HOST".
            val token= authRepository.getAuthTokenData(consumerKey, AuthSource.HOST)?.accessToken

            return logoutRepository.logout(
                    token,
                    "HOST",
                    language,
                    modernAccountsData.clientId,
                    modernAccountsData.placementId ?: "",
                    modernAccountsData.integratorId ?: "")
        }

    }

    class LogoutInteractorMfx(
            private val logoutRepository: ModernAccountsLogoutRepository,
            private val modernAccountsData: ModernAccountsData,
            private val authRepository: AuthRepository,

            @Qualifiers.ApiKey
            private val consumerKey: String

    ): LogoutInteractor {

        override suspend fun logout(language: String): Boolean {

            // The token is read under AuthSource.MFX but the label sent is "MICROFLEX", so the
            // storage key name and the request label differ for this source.
            val token = authRepository.getAuthTokenData(consumerKey, AuthSource.MFX)?.accessToken

            return logoutRepository.logout(
                    token,
                    "MICROFLEX",
                    language,
                    modernAccountsData.clientId,
                    modernAccountsData.placementId ?: "",
                    modernAccountsData.integratorId ?: "")
        }

    }
}
