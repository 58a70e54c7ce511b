/*
 * Flow that maps each State of the shared flow to its sessionState through
 * TmxEventListViewOnViewCreatedMapState4Collector, one emission per State.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState4(private val share: Flow<EventsViewModel.State>) : Flow<EventsViewModel.SessionState> {
    override suspend fun collect(collector: FlowCollector<EventsViewModel.SessionState>) {
        share.collect(TmxEventListViewOnViewCreatedMapState4Collector(collector))
    }
}
