/*
 * Holds the login screen's Compose state and drives the browser-based login flow. The UI first
 * calls getInstalledWebBrowserAppTypes to learn which browsers can open the login page.
 * buildUrlForLogin stores the URL, and showWebView or showChromeCustomTab chooses how it is shown.
 * exchangeToken then passes the code and login options to the login interactor and records either
 * an error or the new token and next action. Every change replaces uiState with a copy so Compose
 * observers recompose, and accessTokens gathers one token per source across exchanges.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.AccessTokens
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import kotlinx.coroutines.launch

class ModernAccountsLoginViewModel : ViewModel() {

    /**
     * Observable Compose state with a private setter, so only this view model changes it, always
     * by copying the current value with one field replaced.
     */
    var uiState by mutableStateOf(ModernAccountsUiState())
        private set

    /**
     * Tokens from successful exchanges. The object is replaced with a copy rather than mutated,
     * and is read back through getAccessTokens.
     */
    private var accessTokens = AccessTokens()
    private val firefoxPackageNames =
        listOf("org.mozilla.firefox",
            "org.mozilla.klar",
            "org.mozilla.firefox_beta",
            "org.mozilla.fenix")

    // Keeps the browsers that offer a custom tabs service, excluding Firefox variants.
    private fun getPackagesSupportingCustomTabs(activity: Activity, activities: List<ResolveInfo>): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs: ArrayList<ResolveInfo> = ArrayList()
        for (info in activities) {
            // The browser package offers custom tabs when resolveService finds a service for this
            // action in it, that is, when the result is non-null.
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (activity.packageManager.resolveService(serviceIntent, 0) != null && !firefoxPackageNames.contains(info.activityInfo.packageName)) {
                packagesSupportingCustomTabs.add(info)
            }
        }
        return packagesSupportingCustomTabs
    }

    /**
     * Puts the token in the slot for its source, so a later token from the same source overwrites
     * the earlier one. SPORTXR tokens are not stored, which leaves accessTokens unchanged.
     */
    private fun populateAccessTokens(source: AuthSource, authToken: AuthToken) {
        accessTokens = when (source) {
            AuthSource.MFX -> accessTokens.copy(mfxAccessToken = authToken.accessToken)
            AuthSource.ARCHTICS -> accessTokens.copy(archticsAccessToken = authToken.accessToken)
            AuthSource.HOST -> accessTokens.copy(hostAccessToken = authToken.accessToken)
            AuthSource.SPORTXR -> accessTokens
        }
    }

    fun getAccessTokens(): AccessTokens {
        return accessTokens
    }

    /**
     * Always creates a ModernAccountsLoginViewModel with no arguments, cast to the requested type
     * T.
     */
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ModernAccountsLoginViewModel() as T
        }
    }

    /**
     * Only stores the URL built from the account data and language. The screen state is not
     * changed here.
     */
    internal fun buildUrlForLogin(urlBuilder: UrlBuilder, modernAccountsData: ModernAccountsData , language: String) {
        uiState = uiState.copy(url = urlBuilder.buildUrl(modernAccountsData, language))
    }

    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {

        // An http VIEW intent with an empty host matches apps that handle generic web links, which
        // means browsers rather than handlers of one site.
        val intent  = Intent().setAction(
            Intent.ACTION_VIEW
        ).addCategory(
            Intent.CATEGORY_BROWSABLE
        ).setData(
            Uri.fromParts(
                "http",
                "",
            null))

        // MATCH_ALL lists every matching activity, not only the default handler, so all installed
        // browsers are considered.
        val resolvedActivityList =
            activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)

        // The checks run in order: no browser at all, then browsers with none supporting custom
        // tabs (Firefox variants count as none), then the list of custom-tab browsers.
        if(resolvedActivityList.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        }

        val packageNamesSupportingChromeCustomTabs =
            getPackagesSupportingCustomTabs(activity, resolvedActivityList)

        if(packageNamesSupportingChromeCustomTabs.isEmpty()) {
            return WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
        }

        return WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packageNamesSupportingChromeCustomTabs)

    }

    internal fun exchangeToken(loginInteractor: LoginInteractor,
                               code: String,
                               redirectUri: String,
                               language: String,
                               quickLoginFromUser: Boolean,
                               quickLoginDisabledFromConfiguration: Boolean,
                               allowTeamToHostSystemExchange: Boolean,
                               loginType: TMAuthentication.LoginType) {
        // Runs in viewModelScope, so the login call is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            val authInfo = loginInteractor.login(code,
                redirectUri,
                quickLoginFromUser,
                quickLoginDisabledFromConfiguration,
                allowTeamToHostSystemExchange,
                language,
                loginType)
            // A missing token is reported only through the error field; nextAction and screenState
            // keep their values.
            if(authInfo.authToken == null) {
                uiState = uiState.copy(errorMessage = "")
            } else {
                // Tokens are saved before nextAction is published, so code reacting to nextAction
                // can already read them through getAccessTokens.
                populateAccessTokens(authInfo.source, authInfo.authToken)
                uiState = uiState.copy(nextAction = authInfo.nextAction)
            }
        }
    }

    fun showWebView(url: String) {
        uiState = uiState.copy(screenState = ModernAccountsUiState.ScreenState.WebView(url))
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(screenState = ModernAccountsUiState.ScreenState.CustomTabClient(url, browserPackageName))
    }

    fun onError(error: String) {
        uiState = uiState.copy(errorMessage = error)
    }

    fun cancelLoadCustomTabClient() {
        // With screenState null, neither the web view nor a custom tab is requested.
        uiState = uiState.copy(screenState = null)
    }

    fun dismissDialog() {
        uiState = uiState.copy(nextAction = null)
    }

    /**
     * This flag only ever becomes true; no method here resets it.
     */
    fun keepActivity() {
        uiState = uiState.copy(keepActivity = true)
    }
}
