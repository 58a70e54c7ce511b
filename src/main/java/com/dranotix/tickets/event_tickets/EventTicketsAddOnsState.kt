/*
 * Values carried by EventTicketsAddOnsFlow: nothing pending, tickets changed, or a newly reported
 * order id.
 */
package com.dranotix.tickets.event_tickets

internal sealed class EventTicketsAddOnsState {

    data object Idle : EventTicketsAddOnsState()
    data object TicketsStateUpdated : EventTicketsAddOnsState()
    data class UpdateOrderId(val orderId: String) : EventTicketsAddOnsState()
}
