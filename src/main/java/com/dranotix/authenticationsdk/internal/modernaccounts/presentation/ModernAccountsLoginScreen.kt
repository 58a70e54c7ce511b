/*
 * Hosts the login as a Compose activity. The UI state lives in ModernAccountsLoginViewModel, while
 * the activity keeps the injected collaborators and the launch options read from its intent.
 * onCreate picks the backend through ModernAccountsChooser, which injects the interactor, data and
 * URL builder. Screen then renders from uiState, starting the login, showing dialogs or a web
 * view. Redirects from the intent, from onNewIntent and from the web view's redirectCatcher all go
 * through onRedirect. Each exit reports a ServiceLoginState to the LoginStateManager before it
 * sets the result and finishes.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelLazy
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState.ScreenState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

/**
 * The Modern Accounts login: shows the quick-login screen (unless configured off) or goes straight
 * to the authorize page, in a Custom Tab when a browser offers them, else in a web view. The page
 * redirects back to `<redirectScheme>://login?code=…` (a new intent of this activity); the code is
 * exchanged for tokens, and the activity closes with RESULT_OK once the login is done.
 */
class ModernAccountsLoginScreen : ComponentActivity() {
    /**
     * These are filled by the chosen component's injectModernAccountsScreen. linkAccounts injects
     * again with the host component, which replaces them with the host's values.
     */
    lateinit var factory: ModernAccountsLoginViewModel.Factory
    lateinit var loginInteractor: LoginInteractor
    lateinit var modernAccountsData: ModernAccountsData
    lateinit var urlBuilder: UrlBuilder
    lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    /**
     * Set only from the OPEN_ID_LOGIN extra in onCreate.
     */
    var openIdLogin = false
        private set

    val viewModel: ModernAccountsLoginViewModel by ViewModelLazy(
        ModernAccountsLoginViewModel::class,
        ViewModelsDefaultStoreLambda(this),
        ViewModelsDefaultFactoryLambda(this),
        ViewModelsDefaultExtrasLambda(null, this)
    )

    /**
     * Fetched from Koin when the activity object is constructed, before onCreate, so Koin must
     * already be started by then.
     */
    private val loginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()
    private lateinit var base: TMApigeeConfig.Base
    private lateinit var modernAccounts: ModernAccounts
    private lateinit var loginComponent: ModernAccountsLoginComponent
    private var quickLogin = true
    private var forceNewSession = false
    private var loginType: TMAuthentication.LoginType? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No API key is read here; the last ModernAccountsComponent in the map's iteration order
        // is used.
        val parentComponent = SingletonComponentProvider.componentsMap.values.filterIsInstance<ModernAccountsComponent>().lastOrNull()
        val accounts = IntentCompat.getParcelableExtra(intent, "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY", ModernAccounts::class.java)
        val baseParams = IntentCompat.getParcelableExtra(intent, "BASE_PARAMS_EXTRA_KEY", TMApigeeConfig.Base::class.java)
        // A launch missing its component or extras reports LOGIN_ABORTED and closes canceled.
        if (parentComponent == null || accounts == null || baseParams == null) return cancel()
        modernAccounts = accounts
        base = baseParams
        openIdLogin = intent.getBooleanExtra("OPEN_ID_LOGIN", false)
        quickLogin = intent.getBooleanExtra("MODERN_ACCOUNTS_QUICK_LOGIN", true)
        forceNewSession = intent.getBooleanExtra("FORCE_NEW_SESSION", false)
        // The extra holds the enum's ordinal, so 0 gives the first entry. The -1 default or any
        // out-of-range value gives null, which leaves currentLoginType to infer the type.
        loginType = TMAuthentication.LoginType.entries.getOrNull(intent.getIntExtra("LOGIN_TYPE", -1))
        loginComponent = parentComponent.modernAccountsLoginComponent().build()
        // When no component fits the login type, nothing is injected and the activity cancels.
        // This has to happen before anything reads the lateinit members.
        ModernAccountsChooser(loginComponent, modernAccounts).choose(loginType)?.injectModernAccountsScreen(this)
            ?: return cancel()
        val clientName = intent.getStringExtra("LOGIN_CLIENT_NAME").orEmpty()
        val content = OnCreateThemeLambda(parentComponent, this, clientName, modernAccounts)
        setContent { content() }
        // A launch that already carries the redirect URI goes straight to the exchange; later
        // redirects arrive through onNewIntent.
        intent.data?.let { onRedirect(it) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { onRedirect(it) }
    }

    private val language get() = base.localeString.orEmpty()

    /**
     * Without an explicit type, the type follows the injected data: ARCHTICS when it equals the
     * team entry of modernAccounts, otherwise HOST. linkAccounts clears loginType so that the host
     * data decides.
     */
    private val currentLoginType
        get() = loginType ?: if (modernAccountsData == modernAccounts.archtics) TMAuthentication.LoginType.ARCHTICS
        else TMAuthentication.LoginType.HOST

    /** The login page's redirect: its code is exchanged for the tokens. */
    private fun onRedirect(uri: Uri) {
        // A redirect without a code ends the login as failed.
        val code = uri.getQueryParameter("code") ?: return sendError(uri.getQueryParameter("error"))
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_EXCHANGING)
        viewModel.exchangeToken(
            loginInteractor,
            code,
            "${uri.scheme}://${uri.host}",
            language,
            quickLogin,
            base.quickLoginDisabled,
            base.allowTeamToHostSystemExchange,
            currentLoginType
        )
    }

    /**
     * buildUrlForLogin stores the URL in uiState, and it is read right after. When no URL results,
     * nothing is shown. When Custom Tab browsers are available, the first one's package is used.
     */
    private fun startLogin() {
        viewModel.buildUrlForLogin(urlBuilder, modernAccountsData, language)
        val url = viewModel.uiState.url ?: return
        when (val browsers = viewModel.getInstalledWebBrowserAppTypes(this)) {
            is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable ->
                viewModel.showChromeCustomTab(url, browsers.packageNames.first().activityInfo.packageName)
            else -> viewModel.showWebView(url)
        }
    }

    @Composable
    fun Screen(clientName: String, isArchtics: Boolean, openIdLogin: Boolean) {
        val uiState = viewModel.uiState
        if (uiState.errorMessage != null) {
            // Dismissing the error dialog any way other than its button ends the login as failed.
            AlertDialog(
                onDismissRequest = { sendError(null) },
                confirmButton = { ScreenClearErrorLambda(this)() },
                text = ComposableSingletons.genericErrorText
            )
        }
        when (uiState.nextAction) {
            // A LaunchedEffect keyed on Unit runs finishLogin once when it enters composition, not
            // on every recomposition.
            LoginInteractor.NextAction.Finish -> LaunchedEffect(Unit) { finishLogin() }
            LoginInteractor.NextAction.LinkAccounts -> {
                LaunchedEffect(Unit) { loginStateManager.setCurrentState(ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED) }
                // Dismissing the link prompt completes the login with the team token alone.
                AlertDialog(
                    onDismissRequest = { finishLogin() },
                    confirmButton = { ScreenLinkAccountsLambda(this)() },
                    title = ComposableSingletons.linkAccountsTitle
                )
            }
            null -> Unit
        }
        when (val screenState = uiState.screenState) {
            ScreenState.PreScreen ->
                if (quickLogin && !base.quickLoginDisabled && !openIdLogin) {
                    QuickLoginScreen(
                        clientName = clientName,
                        showBodyMessage = isArchtics,
                        landingPageNameAndVersion = "",
                        onLearnMoreClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) },
                        onClick = { startLogin() }
                    )
                } else {
                    LaunchedEffect(Unit) { startLogin() }
                }
            is ScreenState.CustomTabClient -> LaunchedEffect(screenState) {
                chromeCustomTabsClient.showLogin(this@ModernAccountsLoginScreen, screenState.url, screenState.browserPackageName)
                viewModel.cancelLoadCustomTabClient()
            }
            is ScreenState.WebView -> ComposeWebView(this, screenState.url, forceNewSession, redirectCatcher)
            null -> Unit
        }
    }

    /** In the web view, the redirect back to the app's scheme ends the page's part of the login. */
    private val redirectCatcher = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Other schemes load normally in the web view. A URL with the app's scheme is handed
            // to onRedirect and never loaded.
            if (request.url.scheme != modernAccountsData.redirectScheme) return false
            onRedirect(request.url)
            return true
        }
    }

    /** A null error (the error dialog's button) or any other ends the login unfinished. */
    fun sendError(error: String?) {
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /** After a team login, the user also signs in to the host (or Microflex) account. */
    fun linkAccounts() {
        // When there is no host account to link, the login finishes with what it has. Otherwise
        // the host component re-injects the members, and clearing loginType lets currentLoginType
        // follow the new data.
        val host = ModernAccountsChooser(loginComponent, modernAccounts).chooseHost() ?: return finishLogin()
        host.injectModernAccountsScreen(this)
        loginType = null
        startLogin()
    }

    private fun finishLogin() {
        // Listeners see LOGGED_IN first, then LOGIN_COMPLETED.
        loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN)
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_COMPLETED)
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun cancel() {
        // cancel reports LOGIN_ABORTED, which marks a login that never got going, whereas
        // sendError reports LOGIN_FAILED.
        loginStateManager.setCurrentState(ServiceLoginState.LOGIN_ABORTED)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
