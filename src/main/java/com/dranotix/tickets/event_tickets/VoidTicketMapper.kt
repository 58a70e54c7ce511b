package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo

/**
 * Turns the voided orders of a tickets response into the one stand-in ticket that shows them:
 * it names the event, carries the voided order ids and is marked as a voided order.
 */
class VoidTicketMapper {

    fun map(voidedOrders: List<TmxEventTicketsResponseBody.HostVoidedOrder>, eventInfo: EventInfo): EventTicket =
        EventTicket(
            mEventId = eventInfo.mEventId,
            mEventName = eventInfo.mEventName,
            mOrderId = voidedOrders.firstOrNull()?.mOrderId,
            displayOrderId = voidedOrders.firstOrNull()?.mDisplayOrderId,
            mEncodedOrderId = voidedOrders.firstOrNull()?.mEncodedOrderId,
            mOrderStatus = voidedOrders.firstOrNull()?.orderStatus,
            source = eventInfo.mSource,
            isVoidedOrder = true,
            voidedOrderIds = voidedOrders.mapNotNull { it.mDisplayOrderId ?: it.mOrderId }
        )
}
