/*
 * Drives the events screen end to end under Robolectric. Each test builds the host's
 * TicketsActivity, waits for the events container fragment, signs in through the signed-out
 * screen, then checks what the list, tabs, dialogs and started intents show. TicketsRig holds the
 * shared state: it is reset with this test's compose rule before each test, it keeps the activity
 * controller so finish can close it afterwards, and its `api` is changed mid-test to add events,
 * go down or suspend the member. The row, tab and refresh helpers need a loaded page, so signIn
 * must run before any of them.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drametor.aflclubs.tickets.TicketsActivity
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.TicketsRig.api
import com.dranotix.tickets.TicketsRig.idleUntil
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsUiSingleton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The events screen's jobs, from the app's TicketsActivity, against the two stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class], qualifiers = "h1000dp")
class EventsScreenTest {

    /**
     * This rule has no activity of its own. It queries whatever compose content TicketsActivity
     * sets, which is how shown and the dialog tests can find compose nodes.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var tickets: TicketsActivity

    @Before
    fun setUp() {
        // The reset runs before the activity is built, so the activity starts against cleared rig
        // state and this test's compose rule.
        TicketsRig.reset(compose)
        // setup() takes the activity through create, start and resume. The controller joins
        // TicketsRig.controllers so that finish in tearDown can close it.
        tickets = Robolectric.buildActivity(TicketsActivity::class.java).setup().also { TicketsRig.controllers += it }.get()
        // The container fragment is attached asynchronously. Waiting here keeps the `!!` in page()
        // from failing in the test's first steps.
        idleUntil { container() != null }
    }

    @After
    fun tearDown() = TicketsRig.finish()

    /**
     * This is null until the fragment transaction has run; only the wait in setUp makes the later
     * non-null uses hold.
     */
    private fun container() = tickets.supportFragmentManager.findFragmentById(R.id.tickets_events_container)

    /**
     * The container's child fragments hold one TmxEventListView per tab, matched on
     * screenType.ordinal. The default 0 picks the page whose ordinal is 0, and first throws
     * NoSuchElementException if no such page is attached yet.
     */
    private fun page(type: Int = 0): TmxEventListView = container()!!.childFragmentManager.fragments
        .filterIsInstance<TmxEventListView>().first { it.screenType.ordinal == type }

    /** The texts on screen: text views and compose text. */
    private fun shown(text: String): Boolean =
        TicketsRig.texts(tickets.window.decorView).any { text in it } ||
            runCatching { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
                .getOrDefault(false)

    /**
     * Matching is by substring, so any text containing the argument satisfies the wait. When the
     * compose query throws, for example because no compose content is set, shown returns false, so
     * the wait keeps polling instead of failing.
     */
    private fun waitFor(text: String) = idleUntil { shown(text) }

    /** The signed-out screen's button, then the sign-in SDK's pages; ends on the loaded events. */
    private fun signIn() {
        // Waiting for the signed-out prompt first makes sure its sign-in button exists before the
        // rig presses it.
        waitFor("Sign in to see your tickets.")
        TicketsRig.signInFromSignedOutScreen(tickets)
    }

    /** Pull to refresh, as the page's swipe gesture does. */
    private fun pullToRefresh() {
        // requireView throws if the current page's view has not been created yet.
        val swipe = page().requireView().findViewById<SwipeRefreshLayout>(R.id.tickets_sw_event_list)
        // This reads the private mListener field by reflection, so the page's own refresh listener
        // runs without simulating a swipe. If the library renames that field, this line throws
        // NoSuchFieldException.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun row(text: String): View {
        val list = page().requireView().findViewById<RecyclerView>(R.id.tickets_rv_event_list)
        // Only rows currently attached to the RecyclerView are searched; the h1000dp qualifier
        // gives the list room to lay out the seeded rows. first throws if no row text contains the
        // argument.
        return (0 until list.childCount).map(list::getChildAt).first { row -> TicketsRig.texts(row).any { text in it } }
    }

    private fun tapRow(text: String) = row(text).performClick()

    @Test
    fun signedOutItOffersSignInThenShowsUpcomingAndPastRefreshesAndFallsBackOffline() {
        signIn()
        waitFor("Round 1: Club v Rivals")
        assertTrue(shown("Round 2: Club v Visitors"))
        assertTrue(shown("Upcoming") && shown("Past"))

        // Tab 1 shows past events; selecting it loads that page, and a past event appearing proves
        // it.
        tickets.findViewById<TabLayout>(R.id.tickets_events_tab_layout).getTabAt(1)!!.select()
        waitFor("Preliminary Final 2020")
        // Going back to tab 0 means the later pullToRefresh, which uses page()'s default, and the
        // text checks act on the upcoming list.
        tickets.findViewById<TabLayout>(R.id.tickets_events_tab_layout).getTabAt(0)!!.select()

        // The new event exists only on the server side until a refresh fetches it.
        api.addEvent(
            "member-1", """{"mHostEventId": "E-R3", "mName": "Round 3: Club v Newcomers", "event_source": "HOST",
            "mEventDate": {"dateTimeUtc": "2031-03-28T08:30:00Z", "timeZone": "Australia/Melbourne"}}"""
        )
        pullToRefresh()
        waitFor("Round 3: Club v Newcomers")

        // With the api down, the refresh fails: the error shows while the cached list stays.
        // Finding Round 3 proves the earlier refresh wrote the cache.
        api.down = true
        pullToRefresh()
        waitFor("Something went wrong.")
        assertTrue("the cached events stay", shown("Round 1: Club v Rivals"))
        assertTrue("the cache holds the refreshed list", shown("Round 3: Club v Newcomers"))
    }

    @Test
    fun theTabStripIsDrawnInTheHostsEventsTopBarColour() {
        signIn()
        val tabs = tickets.findViewById<TabLayout>(R.id.tickets_events_tab_layout)
        idleUntil { tabs.isShown }
        // If the background is not a ColorDrawable, `as?` gives null and the comparison fails.
        assertEquals(tickets.getColor(R.color.tickets_tm_brand_blue), (tabs.background as? ColorDrawable)?.color)
    }

    @Test
    fun anEventWithAnImageShowsItsRowWithThePlaceholderWhileTheImageLoads() {
        signIn()
        waitFor("Round 1: Club v Rivals")
        // This checks that the seeded event really has an image link, so the row takes the image
        // path. A non-null drawable before any image loads means a placeholder was set.
        assertNotNull(TicketsRig.eventInfo("E-R1").mEventImageLink)
        assertNotNull(row("Round 1: Club v Rivals").findViewById<ImageView>(R.id.tickets_iv_event_image).drawable)
    }

    @Test
    fun tappingAnEventOpensItsOrdersScreen() {
        signIn()
        waitFor("Round 2: Club v Visitors")
        tapRow("Round 2: Club v Visitors")
        // The orders screen is started for a result, so it is read from the for-result queue.
        val opened = shadowOf(tickets).nextStartedActivityForResult.intent
        assertEquals(OrdersActivity::class.java.name, opened.component?.className)
        // IntentCompat reads the parcelable on both the older and the newer getParcelableExtra
        // APIs.
        val event = IntentCompat.getParcelableExtra(opened, OrdersActivity.EXTRA_EVENT, TmxEventListModel.EventInfo::class.java)
        assertEquals("E-R2", event?.mHostEventId)
    }

    @Test
    fun a401ShowsTheSessionExpiredAlertWhichSignsOutAndTellsTheHost() {
        signIn()
        waitFor("Round 1: Club v Rivals")
        var told = 0
        // Every emission of the session-expired delegate adds one; the collection stops when the
        // activity's lifecycle scope ends.
        tickets.lifecycleScope.launch { TicketsSDKSingleton.getSessionExpiredDelegate().collect { told++ } }

        // With the tokens expired, the refresh's next request is refused, which the test name ties
        // to a 401.
        TicketsRig.signIn.expireAccessTokens()
        pullToRefresh()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(TicketsRig.texts(alert.window!!.decorView).any { "Session Expired" in it })
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // Exactly one emission is expected: the host is told once.
        idleUntil { told == 1 }
        assertFalse(TMLoginApi.getInstance().isLoggedIn(TMLoginApi.BackendName.HOST))
        waitFor("Sign in to see your tickets.")
    }

    @Test
    fun a403ShowsTheSuspendedAccountDialogWithItsContactsAndSignOut() {
        signIn()
        waitFor("Round 1: Club v Rivals")
        // The next refresh for this member is refused, and the suspension carries the support
        // contacts the dialog shows.
        api.suspend("member-1", supportPhone = "0399990000", supportEmail = "help@club.example")
        pullToRefresh()
        waitFor("Account Suspended")
        // The suspended state replaces the event list rather than showing above it.
        idleUntil { !shown("Round 1: Club v Rivals") }

        assertTrue(shown("0399990000") && shown("help@club.example"))
        // The phone number and the address are the text's two links.
        val links = compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))
        links[0].performClick()
        val dial = shadowOf(tickets).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0399990000", dial.data.toString())
        links[1].performClick()
        // The mail link starts a chooser, and the mailto intent sits inside it under EXTRA_INTENT.
        val mail = IntentCompat.getParcelableExtra(shadowOf(tickets).nextStartedActivity, Intent.EXTRA_INTENT, Intent::class.java)
        assertEquals("mailto:help@club.example", mail?.data.toString())

        compose.onNode(hasText("Sign Out") and hasClickAction()).performClick()
        // Signing out finishes the host activity.
        idleUntil { tickets.isFinishing }
        assertFalse(TMLoginApi.getInstance().isLoggedIn(TMLoginApi.BackendName.HOST))
    }

    @Test
    fun aMemberWithoutEventsSeesTheNoEventsCardWithTheHostsButton() {
        var pressed: Context? = null
        // The host's label and callback; the callback receives a Context, which the test records
        // to prove the press reached it.
        TicketsUiSingleton.setNoEventButton("Buy Tickets") { pressed = it }
        TicketsRig.signIn.loginMember = "member-3"
        // Accepting the terms for this member up front lets the sign-in go straight to the events.
        TicketsRig.signIn.acceptTerms("member-3", "2")
        signIn()
        waitFor("No Upcoming Events")
        compose.onNode(hasText("Buy Tickets") and hasClickAction()).performClick()
        idleUntil { pressed != null }
    }

    @Test
    fun aThirdPartyEventOpensTheExternalEventSheet() {
        signIn()
        waitFor("Pre-season: Club v Partners")
        // Tapping a third-party row opens a sheet instead of the orders screen.
        tapRow("Pre-season: Club v Partners")
        waitFor("Tickets Elsewhere")
        assertTrue(shown("Your tickets for this event are on the partner site."))
    }
}
