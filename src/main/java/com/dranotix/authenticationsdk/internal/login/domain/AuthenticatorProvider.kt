/*
 * Chooses the OkHttp Authenticator that matches the configured login flow. The ModernAccounts
 * authenticator gets only the configuration. The SportXR authenticator also gets the shared
 * RefreshTokenContainer.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.authenticationsdk.internal.networking.ModernAccountsAuthenticator
import com.dranotix.authenticationsdk.internal.networking.SportXRAuthenticator
import okhttp3.Authenticator

internal class AuthenticatorProvider(private val configuration: TMApigeeConfig,
                                     private val refreshTokenContainer: RefreshTokenContainer) {

    private fun getModernAccountsAuthenticator(): Authenticator {
        return ModernAccountsAuthenticator(configuration)
    }

    private fun getSportXRAuthenticator(refreshTokenContainer: RefreshTokenContainer): Authenticator {
        return SportXRAuthenticator(configuration, refreshTokenContainer)
    }

    /**
     * Creates a new Authenticator instance on every call rather than reusing one.
     */
    fun getAuthenticator() = when (configuration.base.loginFlow) {
        LoginFlow.ModernAccounts -> {
            getModernAccountsAuthenticator()
        }
        LoginFlow.SportXR -> {
            getSportXRAuthenticator(refreshTokenContainer)
        }
    }

}
