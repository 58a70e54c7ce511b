/*
 * Flow that turns every State from the shared flow into the event list for the view's screen type.
 * The mapping lives in a new TmxEventListViewOnViewCreatedMapState1Collector created on each
 * collect call.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState1(private val share: Flow<EventsViewModel.State>, private val view: TmxEventListView) : Flow<List<TmxEventListModel.EventInfo>?> {
    override suspend fun collect(collector: FlowCollector<List<TmxEventListModel.EventInfo>?>) {
        share.collect(TmxEventListViewOnViewCreatedMapState1Collector(collector, view))
    }
}
