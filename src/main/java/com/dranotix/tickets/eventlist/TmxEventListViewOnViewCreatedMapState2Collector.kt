/*
 * Passes on only state.isLoading, so the same Boolean is emitted again for every State, even when
 * it has not changed.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState2Collector(private val flowCollector: FlowCollector<Boolean>) : FlowCollector<EventsViewModel.State> {
    override suspend fun emit(state: EventsViewModel.State) {
        flowCollector.emit(state.isLoading)
    }
}
