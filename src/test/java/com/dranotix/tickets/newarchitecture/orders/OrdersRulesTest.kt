package com.dranotix.tickets.newarchitecture.orders

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toData
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toDomain
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toOrderTicket
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.GetTicketStatusInfoUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.TicketStatusInfo
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.toTicketStatusUIItem
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.InstallmentPlan
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The rules the orders screen rests on: ticket statuses and their actions, the orders of an event, eligibilities. */
@RunWith(AndroidJUnit4::class)
class OrdersRulesTest {

    private val statusOf = GetTicketStatusInfoUseCase(UserInfoManager.getInstance(), ConfigManager.getInstance())

    private fun ticket(id: String, order: String = "O-1", transfer: String? = null, voided: Boolean = false) = EventTicket(
        mEventId = "E1", mTicketId = id, mOrderId = order, mSectionLabel = "101", mRowLabel = "B", mSeatLabel = id,
        transferStatusString = transfer, isVoidedOrder = voided, source = EventSource.HOST
    )

    private fun status(ticket: EventTicket): TicketStatusInfo? = statusOf(ticket.toOrderTicket(), EventSourceType.HOST, false)

    @Test
    fun aPendingTransferShowsItsRecipientAndOffersToCancelIt() {
        val pending = ticket("T-1", transfer = "TRANSFER PENDING").apply { recipient = Recipient("Sam", "Lee") }
        val info = status(pending)
        assertEquals(TicketStatusInfo.TransferPendingTo("Sam Lee", "T-1"), info)
        val shown = info.toTicketStatusUIItem()!!
        assertEquals(listOf("Sam Lee"), shown.text.formatArgs)
        assertEquals(OrdersViewModel.Intent.CancelTransfer("T-1"), shown.actionIcon!!.single()!!.intent)
    }

    @Test
    fun anInstallmentPlanOutranksTheTransferAndAVoidedOrderIsVoided() {
        val planned = ticket("T-1", transfer = "TRANSFER PENDING").copy(installmentPlan = InstallmentPlan("https://pay.example/plan"))
        assertEquals(TicketStatusInfo.Installment("https://pay.example/plan"), status(planned))
        assertEquals(TicketStatusInfo.Voided, status(ticket("T-2", voided = true)))
        assertEquals(null, status(ticket("T-3")))
    }

    @Test
    fun anEventsTicketsBecomeOneOrderPerOrderIdWithVoidedOrdersLast() {
        val tmEvent = Gson().fromJson(
            """{"mHostEventId": "E1", "mName": "Round 1", "event_source": "HOST", "mTicketCount": 3}""",
            TmxEventListResponseBody.TmEvent::class.java
        )
        val response = TicketsFetcher.Response(
            TmxEventListModel.EventInfo.fromTmEvent(tmEvent),
            listOf(ticket("T-1", order = "O-1", voided = true), ticket("T-2", order = "O-2"), ticket("T-3", order = "O-2"))
        )
        val event = response.toData().toDomain()
        assertEquals(listOf("O-2", "O-1"), event.orders.map { it.id })
        assertEquals(listOf("T-2", "T-3"), event.orders.first().tickets.map { it.id })
        assertTrue(event.orders.last().isVoidedOrder)
        assertEquals("Section: 101, Row B: Seat: T-2-T-3", event.orders.first().seatLocation)
    }
}
