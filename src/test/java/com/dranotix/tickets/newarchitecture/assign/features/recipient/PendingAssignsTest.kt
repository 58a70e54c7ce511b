/*
 * Renders the recipient's banner and assign sheet alone, without the SDK, and checks their text
 * and callbacks. Each callback appends a label to `taps`, so the assertions check both which
 * callbacks ran and in what order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsSheet
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The recipient's side: the waiting-tickets banner and the sheet that accepts assigned tickets. */
@RunWith(AndroidJUnit4::class)
class PendingAssignsTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * JUnit builds a new instance for every test, so this list starts empty each time.
     */
    private val taps = mutableListOf<String>()

    @Test
    fun theBannerCountsTheWaitingTicketsAndOpensThem() {
        compose.setContent { PendingAssignsBanner(2, { taps += "view" }) }

        compose.onNodeWithText("You have 2 tickets waiting").assertExists()
        // The click action runs through semantics directly, with no touch input.
        compose.onNodeWithText("View").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(listOf("view"), taps)
    }

    @Test
    fun theSheetListsWhoEachTicketIsForAndAcceptsOrPutsOff() {
        // Two tickets, with only the second flagged true. Both tickets are labelled below, and the
        // learn-more callback is never tapped.
        val details = PendingTransferDetails.Assign(
            "AS-1", "E-R1", "Round 1: Club v Rivals", null, "Sat 14 Mar • MCG",
            listOf(PendingTransferDetails.Assign.Ticket("Sec M12 Row F Seat 21", false),
                PendingTransferDetails.Assign.Ticket("Sec M12 Row F Seat 22", true)),
            EventSource.HOST, true
        )
        compose.setContent { AssignDetailsSheet(details, { taps += "not now" }, { taps += "accept" }, { taps += "learn more" }) }

        // The ticket count is shown as "2x".
        compose.onNodeWithText("2x").assertExists()
        compose.onNodeWithText("ASSIGNED TO YOU").assertExists()
        compose.onNodeWithText("ASSIGNED TO YOUR GUEST").assertExists()
        compose.onNodeWithText("Accept").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Not now").performSemanticsAction(SemanticsActions.OnClick)
        // The labels follow the tap order: accept, then not now.
        assertEquals(listOf("accept", "not now"), taps)
    }
}
