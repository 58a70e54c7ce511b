/*
 * Covers screens reached from the event tickets page, each driven on its own without a signed-in
 * member. The sell-order web page built by TransferSellOrderHandlerImpl must open and close when
 * its page says so, and a seat range must list one line per seat. Assigned tickets are grouped by
 * recipient through toAssignInProgress with a stub PSDKBridge, and the third-party ticket provider
 * must open only files of the app.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.ListView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class EventTicketsScreensTest {

    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun anOrderPageOpensSignedInAndClosesWhenThePageSaysSo() {
        // The handler gets a base URL, a host and source HOST; sell then takes event E1 and
        // encoded order ENC-1.
        val intent = TransferSellOrderHandlerImpl("https://my.host.example", "host.example", EventSource.HOST)
            .sell(app, "E1", "ENC-1", false, com.dranotix.tickets.login.ConfigManager.getInstance())
        // The sell URL is the base URL followed by /user/events/sell/{event}/{encoded order}, with
        // f_app=true as the first query parameter.
        assertTrue(intent.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!.startsWith("https://my.host.example/user/events/sell/E1/ENC-1?f_app=true"))
        val controller = Robolectric.buildActivity(TransferSellOrdersWebView::class.java, intent).setup()
        // The close arrives through the bridge built on the activity itself. It is posted, so the
        // looper is idled before isFinishing is checked.
        MoreTicketActionsJSInterface(controller.get()).appviewCloseWebview()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun aSeatRangeListsOneLinePerSeat() {
        val intent = Intent(app, SeatRangeActivity::class.java).putExtra(SeatRangeActivity.SEC_LABEL, "101")
            .putExtra(SeatRangeActivity.ROW_LABEL, "B").putExtra(SeatRangeActivity.SEATS_ARRAY, arrayOf("5", "6"))
        val activity = Robolectric.buildActivity(SeatRangeActivity::class.java, intent).setup().get()
        val list = activity.findViewById<ListView>(com.dranotix.tickets.R.id.tickets_seat_list)
        // Item 1 is the second seat, "6", written out with the section and row given in the
        // extras.
        assertEquals("Section 101, Row B, Seat 6", list.adapter.getItem(1))
    }

    @Test
    fun assignedTicketsAreGroupedByTheirRecipients() {
        // Each ticket carries only its id and an assignment to Ann Lee at the given email, marked
        // dependant or not.
        fun assigned(id: String, email: String, dependant: Boolean) = EventTicket(
            mTicketId = id, assign = AssignSecureTicket(
                "A-$id", "accepted", "", AssignSecureTicket.Recipient("Ann", "Lee", email, null), null, dependant, "OTHER", false
            )
        )
        // A stub bridge: getRetrofit throws, so grouping must not reach the network. The current
        // user's email differs from the recipient's.
        val bridge = object : PSDKBridge {
            override fun getRetrofit() = throw UnsupportedOperationException()
            override fun getAssignFlowLearnMoreURL(): String? = null
            override fun initialize(member: TMMemberInfo) = Unit
            override fun openTicketsScreenByEvent(eventId: String) = Unit
            override fun formatDateTimeToGivenPattern(pattern: String, datetime: String?) = ""
            override fun getCurrentUser() = CurrentUser("Me", null, null, "me@club.example")
        }
        // Both tickets go to the same email, and only the second is dependant.
        val progress = listOf(assigned("1", "ann@club.example", false), assigned("2", "ann@club.example", true))
            .toAssignInProgress(bridge, app.resources, false, true)
        // single() proves the two tickets collapse into one assignee keyed by that email.
        val assignee = progress.assignees!!.single()
        assertEquals("ann@club.example", assignee.contact!!.info)
        // Only the dependant ticket is listed among the assignee's dependant tickets.
        assertEquals(listOf("2"), assignee.dependantTickets!!.map { it.id })
        // With both tickets going to Ann, no ticket is counted as the current user's.
        assertNull(progress.myTicket)
    }

    @Test
    fun theProviderOpensOnlyFilesOfTheApp() {
        val provider = Robolectric.setupContentProvider(TmxThirdPartyTicketContentProvider::class.java)
        // The file lives under the app's filesDir; its content only has to exist.
        val pdf = File(app.filesDir, "ticket.pdf").apply { writeText("%PDF") }
        assertTrue(provider.openFile(Uri.fromFile(pdf), "r") != null)
        // A temp file outside filesDir gives null instead of an open descriptor or an exception.
        assertNull(provider.openFile(Uri.fromFile(File.createTempFile("other", ".pdf")), "r"))
    }
}
