package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.FlowCollector

// Maps each state to its event info and passes it downstream.
class ObserveEventInfoMapCollector(
    private val downstream: FlowCollector<TmxEventListModel.EventInfo>,
) : FlowCollector<EventTicketsViewModel.State> {

    /**
     * Runs on every state, even if the event info is unchanged since the last.
     */
    override suspend fun emit(value: EventTicketsViewModel.State) {
        value.eventInfo?.let { downstream.emit(it) }
    }
}
