/*
 * Runs the recipient's pending-transfer flow inside TicketsActivity. Each test signs in the seeded
 * member, opens the list from the banner, opens one transfer and acts on its details. TicketsRig
 * is reset before each test and finished after it, and its `api` records every request as a
 * method-and-path string that the tests look for. The banner and the transfers are drawn in
 * compose, while the event rows are views, so shown and listed each search the place where their
 * text lives.
 */
package com.dranotix.tickets.eventlist

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.drametor.aflclubs.tickets.TicketsActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.TicketsRig.api
import com.dranotix.tickets.TicketsRig.idleUntil
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.shadows.ShadowToast

/**
 * Tickets sent to the member (the seed's pending invite and assign of member-1), from the app's
 * TicketsActivity: the banner above the events, the list, a transfer's details and its accept.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class], qualifiers = "h1000dp")
class PendingTransfersTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var tickets: TicketsActivity

    @Before
    fun setUp() {
        TicketsRig.reset(compose)
        // There is no wait for the container here; the first wait in openPendingTransfer covers
        // it.
        tickets = Robolectric.buildActivity(TicketsActivity::class.java).setup().also { TicketsRig.controllers += it }.get()
    }

    @After
    fun tearDown() = TicketsRig.finish()

    /**
     * Returns false when the compose query throws, for example because no compose content is set
     * yet, so the waits keep polling.
     */
    private fun shown(text: String): Boolean =
        runCatching { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }.getOrDefault(false)

    /** The event rows' texts (views; the pending transfers are drawn in compose). */
    private fun listed(text: String) = TicketsRig.texts(tickets.window.decorView).any { text in it }

    /** Signs in the demo member, then opens the banner's list and the pending transfer of [event]. */
    private fun openPendingTransfer(event: String) {
        idleUntil { shown("Sign in to see your tickets.") }
        TicketsRig.signInFromSignedOutScreen(tickets)
        // The count of 2 comes from the seed's one invite and one assign.
        idleUntil { shown("You have 2 tickets waiting") }
        compose.onNode(hasText("View") and hasClickAction()).performClick()
        idleUntil { shown(event) }
        // This uses a substring match because the transfer's row holds more text than the event
        // name.
        compose.onNode(hasText(event, substring = true) and hasClickAction()).performClick()
    }

    @Test
    fun aPendingAssignShowsItsSheetWhoseAcceptAcceptsTheAssign() {
        openPendingTransfer("Round 5: Club v Hosts")
        idleUntil { shown("ASSIGNED TO YOU") }
        assertTrue(shown("Sec L7, Row D, Seat 12"))

        compose.onNode(hasText("Accept") and hasClickAction()).performClick()
        // Accepting sends a PATCH for this assign; the test waits until the api has recorded it.
        idleUntil { "PATCH /api/v1/assign/AS-P1.json" in api.requests }
    }

    @Test
    fun acceptingAnInviteClosesItsDetailsAndReloadsTheBannerAndTheEvents() {
        openPendingTransfer("Round 4: Club v Challengers")
        idleUntil { shown("See you at the game!") }
        assertTrue(shown("Sec M20, Row C, Seat 5"))
        // Before the invite is accepted, its event is not among the member's listed events.
        assertFalse(listed("Round 4: Club v Challengers"))

        compose.onNode(hasText("Accept Transfer") and hasClickAction()).performClick()
        // The accept's status is polled until the transfer completes; the event comes without a pull.
        idleUntil { listed("Round 4: Club v Challengers") }
        // The status request shows that the accept was polled and not just sent once.
        assertTrue("GET /api/member/invites/accept/PK-INV-1/status.json" in api.requests)
        // After the reload, the banner counts only the assign that is still waiting.
        idleUntil { shown("You have 1 ticket waiting") }
        assertFalse(shown("See you at the game!"))
    }

    @Test
    fun anInviteAcceptedMeanwhileOnAnotherDeviceShowsTheGenericErrorAndClosesItsDetails() {
        openPendingTransfer("Round 4: Club v Challengers")
        idleUntil { shown("See you at the game!") }
        // The member's other device accepts the invite first.
        val token = TicketsRig.onMain { TicketsSDKSingleton.getTMAuthentication()!!.getToken(AuthSource.HOST) }
        // Calling the server directly reproduces another client accepting the invite, with the
        // same token header the SDK sends.
        val otherDevice = URL("${api.baseUrl}/api/member/invites/INV-1.json").openConnection() as HttpURLConnection
        otherDevice.requestMethod = "PATCH"
        otherDevice.setRequestProperty("Access-Token-Host", token)
        // A 200 confirms the invite is already accepted on the server before the app tries.
        assertEquals(200, otherDevice.responseCode)

        compose.onNode(hasText("Accept Transfer") and hasClickAction()).performClick()
        // The app's own accept now fails, and the failure surfaces as a generic toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong." }
        // The banner still reloads after the failure, and its count drops to one.
        idleUntil { shown("You have 1 ticket waiting") }
        assertFalse(shown("See you at the game!"))
    }
}
