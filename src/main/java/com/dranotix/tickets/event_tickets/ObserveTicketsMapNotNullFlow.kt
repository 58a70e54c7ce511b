/*
 * Subscribes to the upstream states on each collect and forwards every non-null tickets result,
 * whether error or response, through ObserveTicketsMapNotNullCollector.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveTicketsMapNotNullFlow(
    private val upstream: Flow<EventTicketsViewModel.State>,
) : Flow<Either<String, TicketsFetcher.Response>> {

    override suspend fun collect(collector: FlowCollector<Either<String, TicketsFetcher.Response>>) {
        upstream.collect(ObserveTicketsMapNotNullCollector(collector))
    }
}
