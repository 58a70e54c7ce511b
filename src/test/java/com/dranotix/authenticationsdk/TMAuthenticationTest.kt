/*
 * Exercises TMAuthentication end to end, with a fresh SignInStandIn server for each test whose
 * configuration the SDK fetches on build. Most tests first call login. login opens
 * ModernAccountsLoginScreen, lets the server play the login page, feeds the redirect back as a new
 * intent and returns the saved HOST token. Calls that need the main looper to make progress go
 * through onMain, which runs them on IO while idling the looper in 20 ms steps. The tests then
 * check tokens, refresh, retries, logout, MFA and device key signing against the server's record
 * of requests.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.authenticationsdk.stub.SignInStandIn
import com.dranotix.authenticationsdk.stub.SoftwareAndroidKeyStore
import com.dranotix.core.arch.domain.result.BaseResult
import java.security.KeyStore
import java.security.Signature
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in SDK's jobs, through TMAuthentication as the tickets SDK calls it, against the stand-in. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class])
class TMAuthenticationTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each test gets its own server from setUp, and tearDown closes it, so the server's tokens and
     * request log start empty for each test.
     */
    private lateinit var server: SignInStandIn
    private lateinit var auth: TMAuthentication

    @Before
    fun setUp() {
        server = SignInStandIn()
        // The host's login alone (the club's configuration signs its members in to their team account too).
        server.configuration["archticsLoginModernAccountsEnabled"] = "false"
        // Set before build, because build fetches the configuration from the server.
        System.setProperty(UrlMapper.BASE_URL_PROPERTY, server.baseUrl)
        auth = runBlocking {
            TMAuthentication.Builder("club-key", "Club").modernAccountsQuickLogin(false).build(context)
        }.getOrThrow()
    }

    @After
    fun tearDown() = server.close()

    /** Runs [block] off the main thread while the main looper (view models, tasks, compose) runs. */
    private fun <T> onMain(until: () -> Boolean = { true }, block: suspend () -> T): T {
        @Suppress("OPT_IN_USAGE")
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        // Loops until the block is done and until() holds; with the default until, it waits only
        // for the block. There is no time limit, so a block that never completes hangs the test.
        while (!result.isCompleted || !until()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The result has already completed here, so await returns at once and rethrows any failure
        // from the block.
        return runBlocking { result.await() }
    }

    private fun login(): String {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(ModernAccountsLoginScreen::class.java, auth.getLoginIntent(host)).setup()
        // The block is empty; onMain is used only to idle the looper until the view model has
        // produced the authorize URL.
        val authorizeUrl = onMain(until = { screen.get().viewModel.uiState.url != null }) { }
            .let { screen.get().viewModel.uiState.url!! }
        val redirect = SignInStandIn.followLoginPage(authorizeUrl, server)
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(redirect)))
        // This call only idles the looper, this time until the token exchange ends and the screen
        // finishes.
        onMain(until = { screen.get().isFinishing }) { }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        return runBlocking { auth.getToken(AuthSource.HOST) }!!
    }

    @Test
    fun buildFetchesTheConfiguration() {
        assertEquals(LoginFlow.ModernAccounts, auth.configuration.base.loginFlow)
        assertEquals("host-client", auth.configuration.modernAccounts?.host?.clientId)
        assertEquals(listOf("12", "34"), auth.configuration.base.venueIdFilter)
        // A successful build leaves the login state at SERVICE_CONFIGURATION_COMPLETED before any
        // login.
        assertEquals(ServiceLoginState.SERVICE_CONFIGURATION_COMPLETED, auth.getLoginStateLiveData().value)
    }

    @Test
    fun aSuppressionRuleWithAFieldThisVersionDoesNotKnowIsStillRead() {
        // The rule gives venueIds as an object with discovery and legacy lists, and the SDK must
        // read the discovery ids from it.
        server.configuration["venueTicketSuppressionRules"] =
            listOf(mapOf("ruleIdentifier" to "rule-1", "priority" to 1, "venueIds" to mapOf("discovery" to listOf("KovZ1"), "legacy" to listOf("12"))))
        // A second SDK is built because the configuration is fetched at build time, and this
        // change to the server came after setUp.
        val rebuilt = runBlocking { TMAuthentication.Builder("club-key", "Club").modernAccountsQuickLogin(false).build(context) }.getOrThrow()
        assertEquals(listOf("KovZ1"), rebuilt.configuration.base.venueSuppressionRules?.single()?.getVenueDiscoveryIds())
    }

    @Test
    fun loginFromTheRedirectSavesTheTokenThatGetTokenReturns() {
        val token = login()
        assertTrue(server.isValidAccessToken(token))
        assertEquals(ServiceLoginState.LOGIN_COMPLETED, auth.getLoginStateLiveData().value)
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAValidOneIsNot() {
        val token = login()
        assertEquals(token, runBlocking { auth.getToken(AuthSource.HOST) })
        // A token that has not expired is returned as it is, with no refresh request.
        assertFalse("POST accounts/refresh" in server.requests)
        // Writing 1 as expiresAt in the SDK's preferences makes the saved token look long expired;
        // commit writes it at once, so the next read sees it.
        context.getSharedPreferences("ModernAccountsAuthSharedPreferencesTMAuthenticationSDK", Context.MODE_PRIVATE)
            .edit().putLong("club-key.HOST.expiresAt", 1L).commit()
        val refreshed = onMain { auth.getToken(AuthSource.HOST) }!!
        assertNotEquals(token, refreshed)
        // The refresh must issue a new token, and the server must no longer accept the old one.
        assertTrue(server.isValidAccessToken(refreshed) && !server.isValidAccessToken(token))
    }

    @Test
    fun memberDetailsComeBackAndA401IsRetriedWithARefreshedToken() {
        login()
        // Invalidates the tokens on the server only, so the SDK still sends its saved token and
        // gets a 401.
        server.expireAccessTokens()
        val details = onMain { auth.fetchUserDetails() }.getOrNull()
        assertEquals("member-1@example.com", details?.hostMember?.email)
        // There are two GETs of the details: the first is rejected with 401 and the second follows
        // the refresh.
        assertEquals(2, server.requests.count { it == "GET member/account/details.json" })
        assertTrue("POST accounts/refresh" in server.requests)
        assertEquals("sid-member-1", auth.getSID())
        assertEquals("bid-member-1", auth.getBID())
        // Two calls must return the same device id, so the id stays fixed rather than being made
        // fresh on each call.
        assertEquals(auth.getDeviceID(context), auth.getDeviceID(context))
    }

    @Test
    fun logoutSignsOutAndDeletesTheSavedData() {
        val token = login()
        assertTrue(onMain { auth.logout() })
        // Logout must revoke the token on the server as well as clear the local data.
        assertFalse(server.isValidAccessToken(token))
        assertNull(runBlocking { auth.getToken(AuthSource.HOST) })
        assertFalse(auth.hasAnyData())
        assertEquals(ServiceLoginState.LOGOUT_COMPLETED, auth.getLoginStateLiveData().value)
    }

    @Test
    fun mfaReturnsTheVerifiedDeviceTokenThatIsThenChecked() {
        login()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(MFAActivity::class.java, auth.getMFAIntent(host, "member-1")).setup()
        // The MFA page's WebView is found by its id; its shadow records loaded URLs and evaluated
        // scripts.
        val webView = shadowOf(screen.get().findViewById<android.webkit.WebView>(R.id.mfa_webview))
        onMain(until = { webView.lastLoadedUrl != null }) { }
        // The page loads and the widget reports the verified device, as a browser would.
        val client = webView.getJavascriptInterface(MFAWebViewClient.JSInterface) as MFAWebViewClient
        // Robolectric's WebView renders no page, so the test calls onPageFinished itself, which is
        // expected to evaluate the widget script read below.
        client.onPageFinished(screen.get().findViewById(R.id.mfa_webview), webView.lastLoadedUrl)
        // Takes the clientToken the widget script was given, so the server can verify the device
        // for this session.
        val clientToken = Regex("clientToken: '([^']+)'").find(webView.lastEvaluatedJavascript)!!.groupValues[1]
        val verified = java.net.URL("${server.baseUrl}mfa/device/verify?clientToken=$clientToken").readText()
        // Passes the server's JSON to the client, as the widget would on success.
        client.onDeviceVerified(verified)
        onMain(until = { screen.get().isFinishing }) { }
        val deviceToken = shadowOf(screen.get()).resultIntent.getStringExtra(MFAActivity.DEVICE_VERIFIED_TOKEN)!!
        // The token returned in the result must be part of the server's response.
        assertTrue(verified.contains(deviceToken))
        // getDeviceVerificationToken for the same member id must return the token just saved.
        assertEquals(deviceToken, onMain { auth.getDeviceVerificationToken("member-1") })
    }

    @Test
    fun aDeviceKeyIsBoundAndSigns() {
        // Installed before login, so that key generation through AndroidKeyStore has a provider
        // under Robolectric.
        SoftwareAndroidKeyStore.install()
        login()
        val signed = onMain { auth.bindDeviceToEvent(context, AuthSource.HOST, "event-1", "com.afl.app") }
        signed as BaseResult.Success
        val key = (onMain { auth.findDeviceKey(context, AuthSource.HOST, "com.afl.app") } as BaseResult.Success).value!!
        // The key that signed the binding must be the one that findDeviceKey later finds.
        assertTrue(signed.value.key.key.deviceKeyId.contentEquals(key.deviceKeyId))
        val attested = onMain { auth.signAndAttestDeviceKey(key, "event-2", AuthSource.HOST) } as BaseResult.Success
        // The certificate is looked up by the key id encoded in Base64 without padding.
        val certificate = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            .getCertificateChain(java.util.Base64.getEncoder().withoutPadding().encodeToString(key.deviceKeyId))[0]
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(certificate); update(attested.value.signedData) }
        // The signature is checked with the certificate's public key over the exact signed bytes.
        assertTrue(verifier.verify(attested.value.signature))
        // The signed data is expected to start with integrity-token-for-, the text coming from the
        // PlayIntegrityStandIn shadow set in Config.
        assertTrue(String(attested.value.signedData).startsWith("integrity-token-for-"))
    }
}
