/*
 * Holds one immutable snapshot of the modern-accounts login screen. It starts on PreScreen and can
 * move to a custom tab or a WebView, and both of those carry the URL to load.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

data class ModernAccountsUiState(
    val screenState: ScreenState? = ScreenState.PreScreen,
    val fromDeeplink: Boolean = false,
    val url: String? = null,
    val errorMessage: String? = null,
    val nextAction: LoginInteractor.NextAction? = null,
    val keepActivity: Boolean = false
) {
    sealed class ScreenState {
        object PreScreen: ScreenState()
        data class CustomTabClient(
            val url: String,
            val browserPackageName: String
        ): ScreenState()
        data class WebView(val url: String): ScreenState()
    }
}
