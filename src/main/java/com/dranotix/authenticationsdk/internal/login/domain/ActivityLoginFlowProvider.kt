/*
 * Builds the Intent that opens the login screen for whichever login flow the configuration
 * selects. Before it builds anything, it marks the login as presented in the shared
 * LoginStateManager. The ModernAccounts path merges any integrator login parameters into the
 * modern-accounts config and adds quick-login, OpenID, client-name and session flags. The SportXR
 * path passes the API key and the SportXR config. Each path writes its values as extras through
 * bundleFromMap, and the caller is left to start the returned Intent.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.bundleFromMap
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ActivityLoginFlowProvider {

    /**
     * Resolved from the SDK's Koin container when the provider is constructed, so that container
     * must be set up before this class is instantiated.
     */
    private val loginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()

    private fun getModernAccountsData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity,
        loginType: TMAuthentication.LoginType?
    ): Intent {
        // When all three parameter maps are empty, the configured modern-accounts settings pass
        // through unchanged. If any map has entries, fromIntegratorParameters is given all three
        // maps.
        val modernAccountsWithParams =
            if (
                tmAuthentication.hostMALoginParameters.isEmpty()
                && tmAuthentication.archticsMALoginParameters.isEmpty()
                && tmAuthentication.mfxMALoginParameters.isEmpty()
            ) {
                configuration.modernAccounts
            } else {
                configuration.modernAccounts?.fromIntegratorParameters(
                    tmAuthentication.hostMALoginParameters,
                    tmAuthentication.archticsMALoginParameters,
                    tmAuthentication.mfxMALoginParameters
                )
            }

        val serializablePairs = hashMapOf(
            "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY" to modernAccountsWithParams as Parcelable,
            "BASE_PARAMS_EXTRA_KEY" to configuration.base as Parcelable,
            "MODERN_ACCOUNTS_QUICK_LOGIN" to tmAuthentication.modernAccountsQuickLogin,
            "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN" to tmAuthentication.modernAccountsAutoQuickLogin,
            "OPEN_ID_LOGIN" to tmAuthentication.openIdLogin,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )
        // The login type is sent as its enum ordinal and only when one was given, so the screen
        // sees no LOGIN_TYPE extra at all for a null type.
        if (loginType != null) {
            serializablePairs["LOGIN_TYPE"] = loginType.ordinal
        }
        return Intent(fromActivity, ModernAccountsLoginScreen::class.java).also {
            it.bundleFromMap(serializablePairs)
        }
    }
    private fun getSportXRData(
        configuration: TMApigeeConfig,
        tmAuthentication: TMAuthentication,
        fromActivity: Activity
    ): Intent {
        val serializablePairs = hashMapOf(
            "EXTRA_API_KEY" to tmAuthentication.apiKey,
            "SPORTXR_PARAMS_EXTRA_KEY" to configuration.sportXR as Parcelable,
            "LOGIN_CLIENT_NAME" to tmAuthentication.clientName,
            "FORCE_NEW_SESSION" to tmAuthentication.forceNewSession
        )
        return Intent(fromActivity, SportXRLoginScreen::class.java).also {
            it.bundleFromMap(serializablePairs)
        }
    }

    fun getLoginFlow(configuration: TMApigeeConfig,
                     tmAuthentication: TMAuthentication,
                     fromActivity: Activity,
                     loginType: TMAuthentication.LoginType?): Intent {
        // The state is set before the Intent is built and returned, so it reads LOGIN_PRESENTED
        // even if the caller never starts the screen.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_PRESENTED)
        // The when is exhaustive over LoginFlow, so adding a flow requires a new branch here.
        return when (configuration.base.loginFlow) {
            LoginFlow.ModernAccounts -> {
                getModernAccountsData(configuration, tmAuthentication, fromActivity, loginType)
            }
            LoginFlow.SportXR -> {
                getSportXRData(configuration, tmAuthentication,fromActivity)
            }
        }
    }
}
