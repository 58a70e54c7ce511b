/*
 * Passes on state.errorBannerState unchanged, including null, because downstream treats null as
 * the signal to remove the banner.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState3Collector(private val flowCollector: FlowCollector<EventsViewModel.ErrorBannerState?>) : FlowCollector<EventsViewModel.State> {
    override suspend fun emit(state: EventsViewModel.State) {
        flowCollector.emit(state.errorBannerState)
    }
}
