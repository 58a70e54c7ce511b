/*
 * Flow that maps each State of the shared flow to its errorBannerState, which may be null, through
 * TmxEventListViewOnViewCreatedMapState3Collector.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState3(private val share: Flow<EventsViewModel.State>) : Flow<EventsViewModel.ErrorBannerState?> {
    override suspend fun collect(collector: FlowCollector<EventsViewModel.ErrorBannerState?>) {
        share.collect(TmxEventListViewOnViewCreatedMapState3Collector(collector))
    }
}
