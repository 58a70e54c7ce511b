/*
 * Passes on state.sessionState for every State, so the same session state can reach the handler
 * several times in a row.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState4Collector(private val flowCollector: FlowCollector<EventsViewModel.SessionState>) : FlowCollector<EventsViewModel.State> {
    override suspend fun emit(state: EventsViewModel.State) {
        flowCollector.emit(state.sessionState)
    }
}
