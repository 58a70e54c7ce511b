/*
 * Maps AssignSecureTicket records through mapToData and then mapToUI, and checks the resulting
 * status, title, order code and button callbacks. setUp loads Koin and initializes PSDKBridge with
 * a host member, and mapToData compares each record against that member. The navigation object
 * appends a label to `opened` for each screen a callback would open, so the tests check both the
 * calls and their order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.mapToData
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.Sender
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.mapToUI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The barcode screen's assign preview: the ticket's assign record, mapped for the signed-in member. */
@RunWith(AndroidJUnit4::class)
class TicketPreviewTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var bridge: PSDKBridge
    private val opened = mutableListOf<String>()
    /**
     * Each override records which screen would open instead of opening it.
     */
    private val navigation = object : TicketPreviewNavigation {
        override fun openAssignFlow() { opened += "assign" }
        override fun openBarcodeScreen() { opened += "barcode" }
        override fun openTicketDetailsScreen() { opened += "details" }
    }

    @Before
    fun setUp() {
        TicketsSdkKoinContext.loadModules(context)
        bridge = TicketsSdkKoinContext.koin.get()
        bridge.initialize(TMMemberInfo(hostMember = TMMemberInfo.HostMember(firstName = "Sam", email = "sam@club.example")))
    }

    /**
     * Defaults give a pending assign of type OTHER to another person with no sender; each test
     * overrides one field.
     */
    private fun assign(
        status: String = "pending",
        recipient: AssignSecureTicket.Recipient? = AssignSecureTicket.Recipient("Jane", "Doe", "jane@club.example", null),
        sender: Sender? = null,
        assignType: String? = "OTHER",
        dependant: Boolean = false,
    ) = AssignSecureTicket("A1", status, "", recipient, sender, dependant, assignType, false)

    /**
     * Both mapping steps use the same bridge, so a record is judged against the initialized
     * member.
     */
    private fun AssignSecureTicket.preview() = mapToData("T1", "E1", bridge.getCurrentUser())
        .mapToUI("ORD-1", bridge, navigation, true, context.resources, null, false, "guest")

    @Test
    fun ticketAssignedToSomeoneElseShowsWhoHasItAndManageOpensTheAssignFlow() {
        val preview = assign().preview()

        assertEquals(TicketPreviewUI.STATUS.PENDING, preview.status)
        assertEquals("Pending to Jane Doe", preview.title)
        assertEquals("ORD-1", preview.orderCode)
        preview.viewTicketButtonCallback!!()
        preview.manageTicketButtonCallback!!()
        // The view button opens the barcode and the manage button opens the assign flow, in that
        // order.
        assertEquals(listOf("barcode", "assign"), opened)
    }

    @Test
    fun recordsMapByWhoSentAndWhoReceives() {
        // Any sender makes the ticket a received one; so does a non-self assign to the member.
        val received = assign(sender = Sender("Ann", "Lee", null, null)).mapToData("T1", "E1", bridge.getCurrentUser())
        assertTrue(received.type is AssignEntity.Type.Receiver)
        // The email differs from the member's only in letter case, yet the record still maps as
        // received, so the comparison ignores case.
        val toMe = assign(recipient = AssignSecureTicket.Recipient(null, null, "SAM@club.example", null))
            .mapToData("T1", "E1", bridge.getCurrentUser())
        assertTrue(toMe.type is AssignEntity.Type.Receiver)
        // Status words match in any case; others are not available.
        assertEquals(TicketPreviewUI.STATUS.ACCEPTED, assign(status = "Accepted").preview().status)
        // An empty status maps to NOT_AVAILABLE.
        assertEquals(TicketPreviewUI.STATUS.NOT_AVAILABLE, assign(status = "").preview().status)
        // The member's own (SELF) ticket shows no status and no order code; accepted ones swap the
        // barcode button for ticket details.
        val own = assign(assignType = "SELF").preview()
        assertNull(own.status)
        assertNull(own.orderCode)
        val accepted = assign(status = "accepted").preview()
        // An accepted ticket has no view-ticket callback; the details callback opens the details
        // screen instead.
        assertNull(accepted.viewTicketButtonCallback)
        accepted.ticketDetailsButtonCallback!!()
        assertEquals(listOf("details"), opened)
    }
}
