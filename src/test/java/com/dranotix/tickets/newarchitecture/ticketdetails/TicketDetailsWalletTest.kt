/*
 * Robolectric tests of the ticket details screen, run against tickets that setUp seeds in
 * TicketsRig's API for member-1. The seeded event E-W1 has two tickets in one order, each with an
 * Android wallet JWT, and the second also carries an AVAILABLE assign record with is_sender true.
 * One test swipes the pager to that second ticket and taps Add to Google Wallet; it expects the
 * sheet offering all tickets and no started activity. The other adds a MICROFLEX event of its own
 * and expects the screen to show a Level label and the venue's city, region and country. Both
 * launch TicketDetailsActivity directly, with the event and a ticket file name as extras.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ticket details screen's wallet button, on an assign-enabled event whose second ticket the member sends on. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class], qualifiers = "w400dp-h1600dp")
class TicketDetailsWalletTest {

    /**
     * An empty compose rule finds the Compose nodes of the launched ticket details activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context, used to build the launch intents and to clear started activities.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Reset comes before seeding, so the event added next stays in place for the test.
        TicketsRig.reset(compose)
        // Seeds member-1 with an event body and its tickets' JSON; the event has assignEnabled
        // true and a count of two, matching the two tickets of order O-300.
        TicketsRig.api.addEvent(
            "member-1",
            """{"mGlobalEventId": "G-W1", "mHostEventId": "E-W1", "mName": "Round 3: Club v Wallets",
                "mEventDate": {"dateTime": "2031-03-28T19:30:00", "dateTimeUtc": "2031-03-28T08:30:00Z", "timeZone": "Australia/Melbourne"},
                "mVenue": {"name": "Melbourne Cricket Ground", "address": {"city": "Melbourne", "region": "VIC", "country": "AU"}},
                "event_source": "HOST", "mTicketCount": 2, "assignEnabled": true,
                "mHostOrders": [{"order_id": "O-300", "display_order_id": "300", "encoded_order_id": "ENC-300"}]}""",
            """[
                {"event_id": "E-W1", "ticket_id": "T-31", "order_id": "O-300", "encoded_order_id": "ENC-300", "section_label": "M3", "row_label": "A", "seat_label": "7A",
                 "ticket_source": "HOST", "delivery": {"pass_data": {"android": {"jwt": "JWT-31"}}}},
                {"event_id": "E-W1", "ticket_id": "T-32", "order_id": "O-300", "encoded_order_id": "ENC-300", "section_label": "M3", "row_label": "A", "seat_label": "8B",
                 "ticket_source": "HOST", "delivery": {"pass_data": {"android": {"jwt": "JWT-32"}}},
                 "assign": {"id": "AS-32", "status": "AVAILABLE", "expiration_date_time": "2031-03-28T08:30:00Z", "dependent": false, "is_sender": true}}
            ]"""
        )
    }

    /**
     * Succeeds once any node shows the text, without failing when there are several.
     */
    private fun waitForText(text: String) =
        TicketsRig.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theWalletButtonActsOnTheShownTicketAndItsSheetShows() {
        // The tickets are seeded before the sign-in here, and the activity is launched only
        // afterwards.
        TicketsRig.signInOnTicketsScreen()
        // The event info of E-W1, as passed by the orders screen.
        val eventInfo = TicketsRig.eventInfo("E-W1")
        // As the orders screen opens the screen, here before the event's tickets were kept on the device:
        // they come from the tickets API with the event's assign settings.
        val intent = Intent(context, TicketDetailsActivity::class.java)
            .putExtra("selected_event", eventInfo)
            .putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        // Launched straight from an intent, so no orders screen runs in this test.
        ActivityScenario.launch<TicketDetailsActivity>(intent).use { scenario ->
            waitForText("Add to Google Wallet")
            // The first node that has a horizontal scroll range is taken to be the ticket pager.
            val pager = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).onFirst()
            // The range's value is a function, so every call to offset() reads the current scroll
            // position.
            val offset = pager.fetchSemanticsNode().config[SemanticsProperties.HorizontalScrollAxisRange].value
            // One left swipe, towards the second ticket.
            pager.performTouchInput { swipeLeft() }
            // Until the pager settles on the second ticket.
            var last = 0f
            // Stops once the offset is positive and equal to the previous read; for example, reads
            // of 120, 300 and 300 stop on the third. last is updated on every poll.
            TicketsRig.idleUntil { offset().let { settled -> (settled > 0f && settled == last).also { last = settled } } }
            // Cleared just before the tap, so the check below sees only what the tap launched.
            shadowOf(context as Application).clearNextStartedActivities()
            // The wallet button now acts on the second ticket, the one shown.
            compose.onNodeWithText("Add to Google Wallet").performClick()
            // The second ticket is the member's to send on: the sheet asks which tickets go to the wallet.
            waitForText("Add all tickets")
            // No activity was launched; the tap only showed the sheet.
            scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
        }
    }

    @Test
    fun aMicroflexTicketShowsTheLevelOfItsVenue() {
        // Adds a second event for member-1 with one MICROFLEX ticket in section L2 at Docklands
        // Stadium.
        TicketsRig.api.addEvent(
            "member-1",
            """{"mGlobalEventId": "G-L1", "mHostEventId": "E-L1", "mName": "Round 4: Club v Levels",
                "mEventDate": {"dateTime": "2031-04-11T19:30:00", "dateTimeUtc": "2031-04-11T09:30:00Z", "timeZone": "Australia/Melbourne"},
                "mVenue": {"name": "Docklands Stadium", "address": {"city": "Docklands", "region": "VIC", "country": "AU"}},
                "event_source": "HOST", "mTicketCount": 1,
                "mHostOrders": [{"order_id": "O-400", "display_order_id": "400", "encoded_order_id": "ENC-400"}]}""",
            """[{"event_id": "E-L1", "ticket_id": "T-41", "order_id": "O-400", "encoded_order_id": "ENC-400", "section_label": "L2",
                 "row_label": "C", "seat_label": "3", "ticket_source": "MICROFLEX"}]"""
        )
        // Sign-in follows the seeding, as in the other test.
        TicketsRig.signInOnTicketsScreen()
        // Built like the first test's intent, but for event E-L1.
        val intent = Intent(context, TicketDetailsActivity::class.java)
            .putExtra("selected_event", TicketsRig.eventInfo("E-L1"))
            .putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        ActivityScenario.launch<TicketDetailsActivity>(intent).use {
            // The test expects a Level label for this ticket.
            waitForText("Level")
            // The venue line joins the city, region and country of the seeded address with spaces.
            waitForText("Docklands VIC AU")
        }
    }
}
