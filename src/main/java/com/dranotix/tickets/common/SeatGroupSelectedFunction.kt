/*
 * Adapts a four-argument function call into a call on the seat selection view: invoke casts the
 * bound receiver to TmxSpecificSeatSelectionView and passes all four arguments, unchanged, to its
 * onSeatGroupSelected method.
 */
package com.dranotix.tickets.common

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReference

internal class SeatGroupSelectedFunction(receiver: Any) : FunctionReference(4, receiver, TmxSpecificSeatSelectionView::class.java, "onSeatGroupSelected", "onSeatGroupSelected(Ljava/lang/String;Lcom/dranotix/tickets/event_tickets/TmxEventTicketsResponseBody\$EventTicket;Ljava/lang/String;Ljava/util/List;)V", 0), Function4<String, EventTicket, String?, List<EventTicket>?, Unit> {
    override fun invoke(p1: String, p2: EventTicket, p3: String?, p4: List<EventTicket>?) {
        (receiver as TmxSpecificSeatSelectionView).onSeatGroupSelected(p1, p2, p3, p4)
    }

}
