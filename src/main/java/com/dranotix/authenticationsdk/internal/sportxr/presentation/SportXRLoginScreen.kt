/*
 * onCreate injects the Dagger members before setContent, because viewModel reads viewModelFactory
 * when it is first used. The view model's uiState drives the UI. A screen state opens the Custom
 * Tab or the web view, an error shows a dialog, and token data ends the activity. The launch
 * intent, later intents and the web view's redirect catcher all pass redirect URIs to onRedirect.
 * onRedirect sends the returned state and code, together with the stored state and verifier, to
 * the view model.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.IntentCompat
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginUiStates.LoginScreen.ScreenState
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

/**
 * The SportXR login: a sign-in button opens the SportXR authorize page (PKCE), in a Custom Tab when
 * a browser offers them, else in a web view. The redirect back (`<redirectScheme>?code=…&state=…`,
 * a new intent of this activity) is exchanged for the token; RESULT_OK once it is saved.
 */
class SportXRLoginScreen : ComponentActivity() {
    /**
     * Set by SportXRLoginScreen_MembersInjector while injectSportXRScreen runs; viewModels reads
     * it lazily, so viewModel must not be touched before injection.
     */
    lateinit var viewModelFactory: SportXRViewModel.Factory
    lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    private val viewModel: SportXRViewModel by viewModels { viewModelFactory }
    /**
     * Taken from the SDK's Koin context when the activity is constructed, not from the Dagger
     * graph.
     */
    private val loginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()
    private lateinit var sportXR: SportXR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is looked up by the API key in the intent. If no entry exists, or it is
        // not a SportXRComponent, component is null and the injection below cancels the screen.
        val component = SingletonComponentProvider.componentsMap[intent.getStringExtra("EXTRA_API_KEY")] as? SportXRComponent
        // Without SportXR params in the intent, the screen is cancelled before any UI is set.
        sportXR = IntentCompat.getParcelableExtra(intent, "SPORTXR_PARAMS_EXTRA_KEY", SportXR::class.java)
            ?: return cancel()
        component?.loginComponentBuilder()?.data(sportXR)?.build()?.injectSportXRScreen(this) ?: return cancel()
        // Only the web view receives this flag; the Custom Tab path does not use it.
        val forceNewSession = intent.getBooleanExtra("FORCE_NEW_SESSION", false)
        setContent {
            AuthenticationTheme {
                val uiState = viewModel.uiState
                // The sign-in screen is always composed; the web view and the error dialog below
                // are drawn along with it.
                LegacyModernAccountsScreen(onClick = { startLogin() })
                when (val screenState = uiState.screenState) {
                    is ScreenState.CustomTabClient -> LaunchedEffect(screenState) {
                        chromeCustomTabsClient.showLogin(this@SportXRLoginScreen, screenState.url, screenState.browserPackageName)
                        viewModel.cancelLoadCustomTabClient()
                    }
                    is ScreenState.WebView -> ComposeWebView(this, screenState.url, forceNewSession, redirectCatcher)
                    null -> Unit
                }
                // Both dismissing the dialog and pressing its button abort the login through
                // cancel().
                if (uiState.isError) {
                    AlertDialog(
                        onDismissRequest = { cancel() },
                        confirmButton = { Button(onClick = { cancel() }, content = ComposableSingletons.SportXRLoginScreenKt.okButtonLabel) },
                        text = ComposableSingletons.SportXRLoginScreenKt.genericErrorMessage
                    )
                }
                // Runs once while token data is present. The state is set to LOGGED_IN and then
                // LOGIN_COMPLETED, and only after that is RESULT_OK set and the activity finished.
                if (uiState.accessTokenData != null) LaunchedEffect(Unit) {
                    loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN)
                    loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
        // A launch intent that already carries the redirect URI is handled here, after the UI has
        // been set.
        intent.data?.let { onRedirect(it) }
    }

    /**
     * When the activity is already running, the redirect arrives here, for example after the
     * Custom Tab returns.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { onRedirect(it) }
    }

    /**
     * Takes the first Custom-Tab-capable browser's package. Any other result from the browser
     * query falls back to the in-app web view.
     */
    private fun startLogin() {
        val url = viewModel.uiState.encodedParams.url
        when (val browsers = viewModel.getInstalledWebBrowserAppTypes(this)) {
            is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable ->
                viewModel.showChromeCustomTab(url, browsers.packageNames.first().activityInfo.packageName)
            else -> viewModel.showLoginWebView(url)
        }
    }

    /**
     * The state and code come from the redirect URI, while the stored state and verifier come from
     * the current encodedParams; an absent query parameter becomes an empty string.
     */
    private fun onRedirect(uri: Uri) {
        val params = viewModel.uiState.encodedParams
        // LOGIN_EXCHANGING is set before the exchange starts.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_EXCHANGING)
        viewModel.exchangeToken(
            uri.getQueryParameter("state").orEmpty(),
            params.state,
            params.codeVerifier,
            uri.getQueryParameter("code").orEmpty()
        )
    }

    /** In the web view, the redirect back to the app's scheme ends the page's part of the login. */
    private val redirectCatcher = object : WebViewClient() {
        // URLs that do not start with the redirect scheme load normally (false). A matching URL is
        // handed to onRedirect and consumed (true), so the web view never loads it.
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.url.toString().startsWith(sportXR.redirectScheme.orEmpty())) return false
            onRedirect(request.url)
            return true
        }
    }

    /**
     * Every abort path ends here, including missing params, failed injection and the error dialog,
     * with LOGIN_ABORTED and RESULT_CANCELED.
     */
    private fun cancel() {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_ABORTED)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
