/*
 * Drives the app's TicketsActivity through the shared rig. signIn chooses which member the fake
 * sign-in returns, builds the activity, records its controller with the rig and signs in from the
 * signed-out screen. waitFor then idles until a text appears in either the view tree or the
 * compose tree. The terms tests answer member-3's terms prompt: agree, a failed then retried
 * agree, and disagree. The switcher tests open member-1's account list on the upcoming page. setUp
 * resets the rig and tearDown finishes it, so a test that signs in twice calls finish itself in
 * between.
 */
package com.dranotix.tickets.eventlist

import android.graphics.PixelFormat
import android.view.View
import android.widget.ListView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drametor.aflclubs.tickets.TicketsActivity
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.TicketsRig.idleUntil
import com.dranotix.tickets.TicketsRig.onMain
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/**
 * The events screen of a team (Archtics) member, from the app's TicketsActivity: the terms of use
 * after sign-in and the account switcher of the member's linked accounts.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class])
class EventsScreenAccountsTest {

    /**
     * An empty compose rule, because the activities are built by Robolectric, not by the rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by signIn; shown and upcoming read it, so neither may run before a sign-in.
     */
    private lateinit var tickets: TicketsActivity

    @Before
    fun setUp() = TicketsRig.reset(compose)

    @After
    fun tearDown() = TicketsRig.finish()

    /**
     * A text counts as shown if any view text contains it, or if any compose node does. A failed
     * compose lookup counts as not shown, so the wait can keep polling.
     */
    private fun shown(text: String): Boolean =
        TicketsRig.texts(tickets.window.decorView).any { text in it } ||
            runCatching { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }
                .getOrDefault(false)

    private fun waitFor(text: String) = idleUntil { shown(text) }

    /** Opens the tickets screen and signs [member] in from its signed-out screen. */
    private fun signIn(member: String) {
        // The member is set before the activity is built, so this sign-in returns it.
        TicketsRig.signIn.loginMember = member
        tickets = Robolectric.buildActivity(TicketsActivity::class.java).setup().also { TicketsRig.controllers += it }.get()
        // The signed-out prompt must be on screen before signing in from it.
        waitFor("Sign in to see your tickets.")
        TicketsRig.signInFromSignedOutScreen(tickets)
    }

    @Test
    fun termsToAcceptShowAfterSignInAndAgreeingLoadsTheEvents() {
        signIn("member-3")
        waitFor("TERMS AND CONDITIONS")
        // The match needs both the text and a click action, so a plain "Agree" label cannot be
        // picked.
        compose.onNode(hasText("Agree") and hasClickAction()).performClick()
        waitFor("No Upcoming Events")
        // The rig records each request as its method followed by its path.
        assertTrue(TicketsRig.api.requests.contains("POST /api/v1/member/account/termsOfUse/accept"))

        // Accepted, they stay so: after a sign-out the next sign-in goes straight to the events.
        onMain { TicketsSDKSingleton.logout {} }
        // The first activity is finished before signIn builds a fresh one, so the checks below
        // read only the new screen.
        TicketsRig.finish()
        signIn("member-3")
        waitFor("No Upcoming Events")
        assertFalse(shown("TERMS AND CONDITIONS"))
    }

    @Test
    fun termsWhoseAcceptanceFailedStayUntilTheServerTakesIt() {
        signIn("member-3")
        waitFor("TERMS AND CONDITIONS")
        val agree = hasText("Agree") and hasClickAction()
        // While down, the fake API fails requests, so the accept below does not succeed.
        TicketsRig.api.down = true
        compose.onNode(agree).performClick()
        // The wait ends once the accept was sent and either the Agree button is back or the terms
        // are gone. Ending on both outcomes lets the assertion below report a wrong result instead
        // of timing out.
        idleUntil {
            "POST /api/v1/member/account/termsOfUse/accept" in TicketsRig.api.requests &&
                (compose.onAllNodes(agree).fetchSemanticsNodes().isNotEmpty() || !shown("TERMS AND CONDITIONS"))
        }
        compose.waitForIdle()
        assertTrue(shown("TERMS AND CONDITIONS"))
        // Back up, the same Agree is pressed again and this time loads the events.
        TicketsRig.api.down = false
        compose.onNode(agree).performClick()
        waitFor("No Upcoming Events")
    }

    @Test
    fun disagreeingWithTheTermsSignsOutToTheSignedOutScreen() {
        signIn("member-3")
        waitFor("TERMS AND CONDITIONS")
        compose.onNode(hasText("Disagree") and hasClickAction()).performClick()
        idleUntil { !shown("TERMS AND CONDITIONS") }
        assertTrue(shown("Sign in to see your tickets."))
        // The disagree also ended the HOST sign-in, not just the prompt.
        assertFalse(TMLoginApi.getInstance().isLoggedIn(TMLoginApi.BackendName.HOST))
    }

    /**
     * The upcoming page is the first TmxEventListView among the child fragments of the events
     * container, and its view is returned.
     */
    private fun upcoming(): View = tickets.supportFragmentManager.findFragmentById(R.id.tickets_events_container)!!
        .childFragmentManager.fragments.filterIsInstance<TmxEventListView>().first().requireView()

    /** Signs member-1 in and opens the upcoming page's account switcher; gives its open list. */
    private fun openSwitcher(): ListView {
        signIn("member-1")
        waitFor("Round 1: Club v Rivals")
        upcoming().findViewById<View>(R.id.tickets_account_selector_wrapper).performClick()
        val list = upcoming().findViewById<ListView>(R.id.tickets_switch_account_list)
        // The list counts as open only once it is shown and laid out with a height.
        idleUntil { list.isShown && list.height > 0 }
        return list
    }

    @Test
    fun theSwitcherListsTheLinkedAccountsAndChoosingOneShowsThatMembersEvents() {
        val list = openSwitcher()
        // The nicknames are read in adapter order, which is the order the switcher lists them.
        val accounts = (0 until list.adapter.count).map { (list.adapter.getItem(it) as AccountSwitchItem).nickname }
        assertEquals(listOf("Sam's Seats", "Family Seats"), accounts)

        val row = accounts.indexOf("Family Seats")
        // Clicking by position and id, with no view, picks the row as a tap would.
        list.performItemClick(null, row, list.adapter.getItemId(row))
        waitFor("Round 6: Club v Neighbours")
        // The first member's event is gone, so the list was replaced, not appended to.
        assertFalse(shown("Round 1: Club v Rivals"))
    }

    @Test
    fun theOpenListCoversTheEventRowsUnderIt() {
        val list = openSwitcher()
        val rows = upcoming().findViewById<View>(R.id.tickets_rv_event_list)
        // Index 1 of each window location is the y coordinate of the view's top.
        val (listTop, rowsTop) = listOf(list, rows).map { IntArray(2).also(it::getLocationInWindow)[1] }
        // The list's bottom lies below the rows' top, so the open list overlaps them.
        assertTrue("the open list reaches over the rows", listTop + list.height > rowsTop)
        // An opaque background keeps the rows from showing through; a missing background gives
        // null and fails.
        assertEquals(PixelFormat.OPAQUE, list.background?.opacity)
    }
}
