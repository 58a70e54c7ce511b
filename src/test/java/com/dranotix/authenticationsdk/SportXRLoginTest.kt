/*
 * Runs a SportXR login end to end on Robolectric against a SignInStandIn server. The SDK is built
 * with the SportXR key, and SportXRLoginScreen is opened with the SDK's login intent. The button
 * loads the authorize URL in a WebView, and the redirect the server gives is delivered back to the
 * screen as a new VIEW intent. The test then polls until the screen finishes and checks the saved
 * SPORTXR token with the server.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.stub.SignInStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The SportXR login: the sign-in button opens the authorize page; its redirect is exchanged with PKCE. */
@RunWith(AndroidJUnit4::class)
class SportXRLoginTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Searches the view tree depth first for the first WebView and returns null if there is none.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /**
     * The base URL property is set to the server's address before build, so the SDK's requests go
     * to the local server.
     */
    @Test
    fun aSportXRLoginExchangesItsCodeWithThePkceVerifier() = SignInStandIn().use { server ->
        System.setProperty(UrlMapper.BASE_URL_PROPERTY, server.baseUrl)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val auth = runBlocking { TMAuthentication.Builder("sportxr-key", "Club").build(context) }.getOrThrow()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val screen = Robolectric.buildActivity(SportXRLoginScreen::class.java, auth.getLoginIntent(host)).setup()
        compose.onNodeWithText("Sign in to Acme Events").performClick()
        compose.waitForIdle()
        val webView = shadowOf(findWebView(screen.get().window.decorView)!!)
        // followLoginPage plays through the sign-in page from the last loaded URL and yields the
        // redirect URL; passing that to newIntent mimics the browser returning to the app.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(SignInStandIn.followLoginPage(webView.lastLoadedUrl, server))))
        // The token request runs on the network; recompose until the screen closes.
        repeat(250) { if (!screen.get().isFinishing) compose.waitForIdle().also { Thread.sleep(20) } }
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
        // isValidAccessToken confirms that the token now stored for SPORTXR was issued by this
        // server.
        assertTrue(server.isValidAccessToken(runBlocking { auth.getToken(AuthSource.SPORTXR) }!!))
    }
}
