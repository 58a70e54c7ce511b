/*
 * Used inside ObserveTicketsMapNotNullFlow. An Either holding an error string is still non-null,
 * so it is passed on.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.Either
import kotlinx.coroutines.flow.FlowCollector

// Passes the tickets response downstream, skipping states without one.
class ObserveTicketsMapNotNullCollector(
    private val downstream: FlowCollector<Either<String, TicketsFetcher.Response>>,
) : FlowCollector<EventTicketsViewModel.State> {

    override suspend fun emit(value: EventTicketsViewModel.State) {
        // Reading the value into a local lets the null check smart-cast it.
        val ticketsResponse = value.ticketsResponse
        if (ticketsResponse != null) {
            downstream.emit(ticketsResponse)
        }
    }
}
