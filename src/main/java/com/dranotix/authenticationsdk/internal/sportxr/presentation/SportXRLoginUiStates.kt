/*
 * The single immutable state the SportXR login screen renders from: the PKCE parameters, which
 * login surface to show, and the loading, error and token outcomes.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder

class SportXRLoginUiStates {
    data class LoginScreen(
        val encodedParams: SportXRUrlBuilder.EncodedParams,
        val screenState: ScreenState? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val accessTokenData: AccessTokenData? = null,
        val keepActivity: Boolean = false,
    ) {
        /**
         * A null screenState means no login surface is open; CustomTabClient also carries the
         * package of the browser to launch.
         */
        sealed class ScreenState {
            data class WebView(val url: String) : ScreenState()
            data class CustomTabClient(val url: String, val browserPackageName: String) : ScreenState()
        }
    }
}
