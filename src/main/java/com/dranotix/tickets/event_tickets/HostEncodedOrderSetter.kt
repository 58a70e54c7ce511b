/*
 * Fills in a missing or blank encoded order id on each host order of the event, taking it from the
 * first matching voided order in the response, or from the first matching ticket when the voided
 * match is absent or blank. The event info is changed in place and nothing is returned.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class HostEncodedOrderSetter(val eventInfo: TmxEventListModel.EventInfo) : EncodedOrderSetter {
    override fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody) {
        eventInfo.mHostOrders
            ?.filter { order -> order.mEncodedOrderId.isNullOrBlank() }
            ?.forEach { order ->
                order.mEncodedOrderId =
                    eventTickets.voidedOrders
                        ?.find { containsOrderId(it.mOrderId, order) }
                        ?.mEncodedOrderId?.takeUnless { it.isBlank() } ?: eventTickets.tickets
                        ?.find { containsOrderId(it.mOrderId, order) }?.mEncodedOrderId
            }
    }

    /**
     * An id matches when it equals either the host order's primary id or its legacy id.
     */
    private fun containsOrderId(orderId: String?, hostOrder: TmxEventListResponseBody.HostOrder) =
        orderId == hostOrder.mOrderId || orderId == hostOrder.mLegacyOrderId
}
