/*
 * Tests that read an event's promotions through the promo modules repository against
 * PromoFeedStub, which serves files from the test resources, and that open a promotion page in the
 * in-app web view. The helper promos wires PromosUrlBuilder and a Retrofit client at the feed's
 * base URL into PromoModulesRemoteImpl, then calls getPromoModules on a PromoModuleRepositoryImpl
 * and blocks until it returns. The feed is closed by use once the call has returned or thrown.
 */
package com.dranotix.tickets.newarchitecture.promomodules

import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.newarchitecture.promomodules.common.PSDKInfo
import com.dranotix.tickets.newarchitecture.promomodules.data.PromoModuleRepositoryImpl
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.Event
import com.dranotix.tickets.newarchitecture.promomodules.domain.model.PromoModule
import com.dranotix.tickets.newarchitecture.promomodules.network.PromoModulesRemoteImpl
import com.dranotix.tickets.newarchitecture.promomodules.network.service.RetrofitInstance
import com.dranotix.tickets.newarchitecture.promomodules.network.utils.PromosUrlBuilder
import com.dranotix.tickets.newarchitecture.promomodules.ui.PromoModulesWebViewActivity
import com.dranotix.tickets.stub.PromoFeedStub
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The promotions of an event: from the app's feed, in the user's language; their pages open in-app. */
@RunWith(AndroidJUnit4::class)
class PromoModulesTest {
    /**
     * Fixed app settings for every request: locale en-AU, language en, PROD environment and key
     * club-key.
     */
    private val info = object : PSDKInfo {
        override val appName = "Club"
        override val apiKey = "club-key"
        override val locale = "en-AU"
        override val language = "en"
        override val environment = PSDKInfo.Environment.PROD
    }

    /**
     * The key defaults to the settings' key; a test passes its own key to the remote alone, while
     * the URL builder keeps the fixed settings.
     */
    private fun promos(event: Event, apiKey: String = info.apiKey): List<PromoModule> =
        PromoFeedStub(File("src/test/resources/com/dranotix/tickets/newarchitecture/promomodules")).use { feed ->
            val remote = PromoModulesRemoteImpl(RetrofitInstance.create(feed.baseUrl), PromosUrlBuilder(info), apiKey)
            // runBlocking turns the suspending repository call into a plain return value, or a
            // thrown exception, inside use.
            runBlocking { PromoModuleRepositoryImpl(info, remote).getPromoModules(event) }
        }

    @Test
    fun theEventsPromosComeInTheUsersLanguage() {
        // Event E-1 with host and second ids, at venue V-1; the served files answer for these ids.
        val event = Event(Event.Id("E-1", "H-1", "U-1"), Event.Venue("V-1"))

        // Two modules in feed order: the first with an image, the second with a null image and the
        // opposite final flag.
        assertEquals(
            listOf(
                PromoModule("https://img.example/en.png", "Join", "https://club.example/join", true),
                PromoModule(null, "Park", "https://club.example/park", false)
            ),
            promos(event)
        )
    }

    @Test
    fun anotherEventGetsNoneAndTheFeedNeedsAKey() {
        // A different event, with its optional ids null, gets an empty list rather than an error.
        assertEquals(emptyList<PromoModule>(), promos(Event(Event.Id("E-2", null, null), Event.Venue("V-2"))))
        // With an empty key the feed answers an HTTP error, which Retrofit surfaces as
        // HttpException out of promos.
        assertThrows(retrofit2.HttpException::class.java) { promos(Event(Event.Id("E-1", null, null)), apiKey = "") }
    }

    @Test
    fun aPromoPageOpensInTheWebView() {
        // The intent that the screen's own factory builds for the page URL.
        val intent = PromoModulesWebViewActivity.newInstance(ApplicationProvider.getApplicationContext(), "https://club.example/join")
        // setup() takes the activity to resumed, so its layout and web view exist before the
        // search.
        val activity = Robolectric.buildActivity(PromoModulesWebViewActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // Breadth-first walk from the decor view: each level is the children of the previous
        // level's ViewGroups, and the walk ends when a level is empty; the first WebView found is
        // taken.
        val webView = generateSequence(listOf(root)) { views ->
            views.flatMap { (it as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }
                .takeIf { it.isNotEmpty() }
        }.flatten().filterIsInstance<WebView>().first()
        // Robolectric's web view shadow records the last URL passed to loadUrl, which must be the
        // page URL from the intent.
        assertEquals("https://club.example/join", shadowOf(webView).lastLoadedUrl)
    }
}
