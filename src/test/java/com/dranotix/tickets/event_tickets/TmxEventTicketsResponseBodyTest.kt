/*
 * Parses a fixed tickets response and checks what EventTicket and the body derive from its raw
 * strings. It also checks that broken JSON gives null, that a ticket survives a Parcel round trip,
 * and that setting a barcode on a bare ticket creates its delivery. json is shared by the parsing
 * and parcel tests. It holds one fully detailed seat-range ticket, one general-admission ticket,
 * two failures and combined pass data.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TmxEventTicketsResponseBodyTest {

    /**
     * The first ticket fills every field the derivations read, the second has almost none, and the
     * failures differ only in their description.
     */
    private val json = """
        {"tickets": [
          {"event_id": "E1", "ticket_id": "T1", "section_label": "101", "row_label": "B", "seat_label": "5",
           "ticket_type": "UPSELL", "transfer_status": "TRANSFER PENDING", "posting_status": "PENDING POSTED",
           "seat_type": "RANGE", "seat_qty": 2, "seat_from": "5", "seat_thru": "6", "vip_color": "ff0000",
           "ticket_source": "HOST", "render_status": "AVAILABLE",
           "delivery": {"secure_token": "tok", "barcode": "123", "ret_version": "suppressed",
                        "segment_type": "ROTATING_SYMBOLOGY", "otp_message": "otp", "device_key_binding_required": true,
                        "pass_data": {"android": {"jwt": "wallet-jwt"}}}},
          {"event_id": "E1", "ticket_id": "T2", "general_admission": true, "seat_type": "GA"}
        ],
         "failed": [{"response_body": {"errors": [{"description": "Customer Need To Link Account"}]}},
                    {"response_body": {"errors": [{"description": "other"}]}}],
         "pass_data": {"android": {"combined_jwt": "combined"}}}
    """

    @Test
    fun parsesTicketsAndDerivesTheirStates() {
        val body = TmxEventTicketsResponseBody.fromJson(json)!!
        // Destructuring needs at least two tickets in the list.
        val (first, second) = body.tickets!!
        // Spaced status strings map to enum values: "TRANSFER PENDING" to PENDING and "PENDING
        // POSTED" to PENDING_POSTED.
        assertEquals(EventTicket.TransferStatus.PENDING, first.transferStatus)
        assertEquals(EventTicket.PostingStatus.PENDING_POSTED, first.postingStatus)
        assertEquals(EventTicket.TicketType.Upsell, first.mTicketType)
        // A RANGE seat joins seat_from and seat_thru as "5-6"; the GA ticket, with no seats, gives
        // "-".
        assertEquals("5-6", first.seatInfoLabel)
        assertEquals("-", second.seatInfoLabel)
        assertEquals(EventSource.HOST, first.source)
        assertEquals("123", first.barcode)
        // A six-digit hex colour without alpha comes back fully opaque: "ff0000" becomes
        // 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), first.vipColor)
        assertEquals(TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED, first.delivery!!.retVersion)
        assertEquals("wallet-jwt", first.delivery!!.androidWalletJwt)
        // A ROTATING_SYMBOLOGY segment makes the barcode rotating, and device_key_binding_required
        // sets the binding flag.
        assertTrue(first.isRotatingBarcode && first.isDeviceKeyBindingRequired)
        // Both body-level checks hold even though only the first of the two tickets qualifies.
        assertTrue(body.hasRotatingEntryTicket() && body.isDeviceKeyBindingRequired())
        assertEquals("combined", body.globalPassData!!.platform.combinedJwt)
        // Two failures go in and one comes out: only the link-account entry is kept.
        assertEquals(1, body.failed!!.size)
        // "e1" still matches tickets of "E1", so the event id comparison ignores case.
        assertEquals(listOf("T1", "T2"), EventTicket.getTicketIdsWithSameEventId("e1", body.tickets))
    }

    @Test
    fun aBrokenBodyGivesNull() {
        // Malformed JSON gives null instead of throwing.
        assertNull(TmxEventTicketsResponseBody.fromJson("{tickets: [}"))
    }

    @Test
    fun aTicketSurvivesTheParcel() {
        // copy sets fields that json does not fill, so the round trip also covers them.
        val ticket = TmxEventTicketsResponseBody.fromJson(json)!!.tickets!!.first().copy(mCombinedJwt = "jwt", isVoidedOrder = true)
        val parcel = Parcel.obtain()
        ticket.writeToParcel(parcel, 0)
        // Rewinds the parcel to its start before reading back what was written.
        parcel.setDataPosition(0)
        val back = EventTicket.CREATOR.createFromParcel(parcel)
        assertEquals(ticket, back)
        assertEquals("jwt", back.mCombinedJwt)
        // Equal by value but a new instance, so the CREATOR really built a fresh ticket.
        assertFalse(back === ticket)
    }

    @Test
    fun settingABarcodeCreatesTheDelivery() {
        val ticket = EventTicket()
        // The ticket starts with no delivery; setting the barcode creates one holding it.
        ticket.barcode = "987"
        assertEquals("987", ticket.delivery!!.mBarcode)
        // Without a delivery date the duration is -1.
        assertEquals(-1L, ticket.durationToDeliveryDate)
    }
}
