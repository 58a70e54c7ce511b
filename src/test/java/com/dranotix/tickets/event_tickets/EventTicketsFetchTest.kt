/*
 * Checks that a signed-in member's tickets for an event come back from the fetcher, and that
 * opening EventTicketsView with a view-event intent shows them. Before each test the rig is reset
 * and signed in on the tickets screen. The first test then calls the SDK and fetcher directly on
 * the main thread through onMain. The jump tests build the activity from jump's intent and wait
 * with idleUntil for JumpToOrderEventDelegate's response before reading the page.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.TicketsRig.idleUntil
import com.dranotix.tickets.TicketsRig.onMain
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The event's tickets, fetched from the tickets API replacement for a signed-in member. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class])
class EventTicketsFetchTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun signIn() {
        // The rig is reset with this test's compose rule before sign-in, so every test starts
        // signed in from the same state.
        TicketsRig.reset(compose)
        TicketsRig.signInOnTicketsScreen()
    }

    /**
     * The id goes in as the search string with id type "event"; the VIEW_EVENT action is what
     * makes the activity treat the intent as a jump.
     */
    private fun jump(id: String) = Intent(context, EventTicketsView::class.java)
        .setAction("android.intent.action.VIEW_EVENT").putExtra("JUMPTOEVENT_search_string", id)
        .putExtra("JUMPTOEVENT_id_type", "event")

    @Test
    fun anEventsTicketsAreFetchedStoredAndReadBack() {
        // getOrThrow fails the test if getEvents returned a failure, and first() fails it if the
        // member has no events.
        val event = EventInfo.fromTmEvent(onMain { TicketsSDKSingleton.getEvents(context) }.getOrThrow().first())
        val response = onMain { TicketsFetcher.Factory().create(event).fetchTickets(event, false) }
        // The cast throws if the fetch answered with anything but Either.Data, and !! throws if
        // that data carries no ticket list.
        val tickets = (response as Either.Data).d.ticketInfoList!!
        assertEquals(listOf("T-1", "T-2"), tickets.map { it.mTicketId })
        assertEquals("Round 1: Club v Rivals", tickets.first().mEventName)
    }

    @Test
    fun aJumpToAnEventShowsItsTickets() {
        val activity = Robolectric.buildActivity(EventTicketsView::class.java, jump("E-R1")).setup().get()
        // The response holder is taken once, before waiting, and its value is polled until the
        // jump's outcome lands.
        val result = JumpToOrderEventDelegate.handler.getResponseMessage()
        idleUntil { result.value?.resultType == JumpToOrderOrEventResultType.SUCCESS }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventTicketsListView>().single()
        // The pager is taken as the fourth child of the list fragment's root view, so reordering
        // that layout breaks this cast.
        val pager = (page.requireView() as android.view.ViewGroup).getChildAt(3) as ViewPager2
        // One pager page per ticket: two for this event.
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals("Round 1: Club v Rivals", activity.title)
    }

    @Test
    fun aJumpWithoutAnIdReportsIt() {
        // A whitespace-only id counts as no id, so the jump ends with EMPTY_ID instead of a
        // search.
        Robolectric.buildActivity(EventTicketsView::class.java, jump(" ")).setup()
        val result = JumpToOrderEventDelegate.handler.getResponseMessage()
        // This waits for any result at all, not for SUCCESS, because a failing jump never reaches
        // SUCCESS.
        idleUntil { result.value != null }
        assertEquals(JumpToOrderOrEventResultType.EMPTY_ID, result.value!!.resultType)
    }
}
