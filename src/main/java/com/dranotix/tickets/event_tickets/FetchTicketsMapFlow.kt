/*
 * A cold flow that subscribes to the upstream states on each collect and emits only their non-null
 * event info, through FetchTicketsMapCollector.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FetchTicketsMapFlow(
    private val upstream: Flow<EventTicketsViewModel.State>,
) : Flow<TmxEventListModel.EventInfo> {

    override suspend fun collect(collector: FlowCollector<TmxEventListModel.EventInfo>) {
        upstream.collect(FetchTicketsMapCollector(collector))
    }
}
