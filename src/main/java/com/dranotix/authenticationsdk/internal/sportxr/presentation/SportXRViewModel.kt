/*
 * Holds the state of a browser-based sign-in screen and moves it between an embedded web view, a
 * Custom Tabs browser and no screen. The first state is built once from the URL builder's encoded
 * parameters. Every later change replaces uiState with a copy, so Compose readers recompose.
 * Browser detection asks the package manager for apps that open browsable http links, then keeps
 * those that expose a Custom Tabs service. After the redirect, exchangeToken fetches the token on
 * viewModelScope and records either the access token or an error flag.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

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
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import kotlinx.coroutines.launch

class SportXRViewModel(private val sportXRUrlBuilder: SportXRUrlBuilder,
                       private val tokenFetcher: SportXRTokenFetcher
) : ViewModel() {

    /**
     * Only this class can write it, and always through copy, so fields a call does not name carry
     * over; for example, a screenState set by showLoginWebView survives a later keepActivity.
     */
    var uiState by mutableStateOf<SportXRLoginUiStates.LoginScreen>(
        SportXRLoginUiStates.LoginScreen(
            encodedParams = sportXRUrlBuilder.buildUrl()))
        private set

    /**
     * These packages are left out even when they answer the Custom Tabs service query.
     */
    private val firefoxPackageNames = listOf(
        "org.mozilla.firefox",
        "org.mozilla.klar",
        "org.mozilla.firefox_beta",
        "org.mozilla.fenix",
    )

    /**
     * Keeps, in input order, each browser whose package resolves the Custom Tabs service action
     * and is not in firefoxPackageNames; if none qualify, the result is an empty list.
     */
    private fun getPackagesSupportingCustomTabs(activity: Activity, chromeCompatibleBrowsers: List<ResolveInfo>): ArrayList<ResolveInfo> {
        val packagesSupportingCustomTabs = ArrayList<ResolveInfo>()
        chromeCompatibleBrowsers.forEach { resolveInfo ->
            val customTabServiceIntent = Intent().apply {
                action = "android.support.customtabs.action.CustomTabsService"
                // Naming the package limits resolveService to that one app, so a null result means
                // this package has no such service.
                `package` = resolveInfo.activityInfo.packageName
            }
            val packageHasCustomTabSupport =
                activity.packageManager.resolveService(customTabServiceIntent, 0) != null
            val isFirefoxApp = firefoxPackageNames.contains(resolveInfo.activityInfo.packageName)
            if (packageHasCustomTabSupport && !isFirefoxApp) {
                packagesSupportingCustomTabs.add(resolveInfo)
            }
        }
        return packagesSupportingCustomTabs
    }

    fun getInstalledWebBrowserAppTypes(activity: Activity): WebBrowserAppTypes {
        // An http URI with an empty host matches any app registered to open web links.
        val uri = Uri.fromParts("http", "", null)
        val webIntent = Intent()
            .setAction(Intent.ACTION_VIEW)
            .addCategory(Intent.CATEGORY_BROWSABLE)
            .setData(uri)
        // MATCH_ALL asks for every matching activity, not only those marked as defaults.
        val webBrowserApps = activity.packageManager.queryIntentActivities(webIntent, PackageManager.MATCH_ALL)
        // Three outcomes: no browser at all, browsers but none with Custom Tabs, or the list of
        // compatible ones for the caller to pick from.
        if (webBrowserApps.isEmpty()) {
            return WebBrowserAppTypes.NoWebBrowserAppsAvailable
        } else {
            val packagesWithCCTSupport = getPackagesSupportingCustomTabs(activity, webBrowserApps)
            if (packagesWithCCTSupport.isEmpty()) {
                return WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable
            }
            return WebBrowserAppTypes.CustomTabCompatibleAppsAvailable(packagesWithCCTSupport)
        }
    }

    fun showLoginWebView(url: String) {
        uiState = uiState.copy(screenState = SportXRLoginUiStates.LoginScreen.ScreenState.WebView(url))
    }

    /**
     * A null screenState shows neither the web view nor a Custom Tab.
     */
    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(screenState = null)
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(screenState = SportXRLoginUiStates.LoginScreen.ScreenState.CustomTabClient(url, browserPackageName))
    }

    /**
     * Returns at once; the result arrives later through uiState. A null token from the fetcher
     * counts as failure and only sets isError, leaving the other fields as they were.
     */
    fun exchangeToken(returnedState: String, originalState: String, originalCodeVerifier: String, code: String) {
        // use coroutine to call tokenFetcher.fetchToken
        viewModelScope.launch {
            val token = tokenFetcher.fetchToken(returnedState, originalState, originalCodeVerifier, code)
            if (token != null) {
                // Handle successful retrieval of the token
                uiState = uiState.copy(isLoading = true, accessTokenData = AccessTokenData(accessToken = token.accessToken))
            } else {
                uiState = uiState.copy(isError = true)
            }
        }
    }

    fun keepActivity() {
        uiState = uiState.copy(keepActivity = true)
    }

    /**
     * Builds SportXRViewModel whatever modelClass asks for, and passes the two dependencies
     * through.
     */
    class Factory(private val sportXRUrlBuilder: SportXRUrlBuilder,
                  private val tokenFetcher: SportXRTokenFetcher) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SportXRViewModel(sportXRUrlBuilder, tokenFetcher) as T
    }

}
