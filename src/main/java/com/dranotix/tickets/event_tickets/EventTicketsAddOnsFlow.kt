package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal object EventTicketsAddOnsFlow {

    /**
     * A StateFlow drops a value equal to the current one. A repeated TicketsStateUpdated, or the
     * same order id twice, is not emitted again.
     */
    private val _moreTicketActionsState: MutableStateFlow<EventTicketsAddOnsState> = MutableStateFlow(
        EventTicketsAddOnsState.Idle)
    val moreTicketActionsState: StateFlow<EventTicketsAddOnsState> = _moreTicketActionsState.asStateFlow()


    fun ticketStateUpdated() {
        _moreTicketActionsState.update { EventTicketsAddOnsState.TicketsStateUpdated }
    }
    fun updateOrderId(orderId: String) {
        _moreTicketActionsState.update { EventTicketsAddOnsState.UpdateOrderId(orderId) }
    }
}
