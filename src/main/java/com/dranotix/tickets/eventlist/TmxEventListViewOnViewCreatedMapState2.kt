/*
 * Flow that maps each State of the shared flow to its isLoading flag by wrapping the downstream
 * collector; no values are filtered or deduplicated here.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState2(private val share: Flow<EventsViewModel.State>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        share.collect(TmxEventListViewOnViewCreatedMapState2Collector(collector))
    }
}
