package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.stub.TicketsApiStub
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class EventTicketsFetchTest {

    private val stub = TicketsApiStub { "member-1" }

    @Before
    fun pointTheSdkAtTheStub() {
        System.setProperty(TmxGlobalConstants.BASE_URL_PROPERTY, stub.baseUrl)
    }

    @After
    fun stop() = stub.close()

    private fun event(name: String): EventInfo {
        val events = com.google.gson.JsonParser.parseString(File("stubs/tickets-api.json").readText())
            .asJsonObject.getAsJsonObject("members").getAsJsonObject("member-1").get("events")
        val tmEvent = TmxEventListResponseBody.fromJson("""{"events": $events}""")!!.events.first { it.mName == name }
        return EventInfo.fromTmEvent(tmEvent)
    }

    @Test
    fun anEventsTicketsAreFetchedStoredAndReadBack() = runBlocking {
        val eventInfo = event("Round 1: Club v Rivals")
        val response = TicketsFetcher.Factory().create(eventInfo).fetchTickets(eventInfo, false)
        val tickets = (response as Either.Data).d.ticketInfoList!!
        assertEquals(listOf("T-1", "T-2"), tickets.map { it.mTicketId })
        assertEquals("Round 1: Club v Rivals", tickets.first().mEventName)
        assertEquals(true, stub.requests.any { it.contains("/events/securetickets/") })
    }

    @Test
    fun aJumpWithoutAnIdReportsIt() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), EventTicketsView::class.java)
            .setAction("android.intent.action.VIEW_EVENT").putExtra("JUMPTOEVENT_search_string", " ")
        Robolectric.buildActivity(EventTicketsView::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(JumpToOrderOrEventResultType.EMPTY_ID, JumpToOrderEventDelegate.handler.getResponseMessage().value!!.resultType)
    }
}
