package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal object EventTicketsAddOnsFlow {

    /**
     * A StateFlow drops a value equal to the current one: the same order id twice is not emitted
     * again, and TicketsStateUpdated is emitted again only once its refresh has set Idle back.
     */
    private val _moreTicketActionsState: MutableStateFlow<EventTicketsAddOnsState> = MutableStateFlow(
        EventTicketsAddOnsState.Idle)
    val moreTicketActionsState: StateFlow<EventTicketsAddOnsState> = _moreTicketActionsState.asStateFlow()


    fun ticketStateUpdated() {
        _moreTicketActionsState.update { EventTicketsAddOnsState.TicketsStateUpdated }
    }
    fun ticketsStateRefreshed() {
        _moreTicketActionsState.compareAndSet(EventTicketsAddOnsState.TicketsStateUpdated, EventTicketsAddOnsState.Idle)
    }
    fun updateOrderId(orderId: String) {
        _moreTicketActionsState.update { EventTicketsAddOnsState.UpdateOrderId(orderId) }
    }
}
