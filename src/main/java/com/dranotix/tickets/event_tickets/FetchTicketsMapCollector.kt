package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to its event info and passes it downstream.
class FetchTicketsMapCollector(
    private val downstream: FlowCollector<TmxEventListModel.EventInfo>,
) : FlowCollector<EventTicketsViewModel.State> {

    /**
     * Forwards once per state with no deduplication, so repeated event info reaches downstream
     * again.
     */
    override suspend fun emit(value: EventTicketsViewModel.State) {
        value.eventInfo?.let { downstream.emit(it) }
    }
}
