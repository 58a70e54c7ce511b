/*
 * Collector that picks either the past or the upcoming events out of each State and passes that
 * list downstream.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.EventsScreenType
import kotlinx.coroutines.flow.FlowCollector

class TmxEventListViewOnViewCreatedMapState1Collector(private val flowCollector: FlowCollector<List<TmxEventListModel.EventInfo>?>, private val view: TmxEventListView) :
    FlowCollector<EventsViewModel.State> {
    override suspend fun emit(state: EventsViewModel.State) {
        val value: List<TmxEventListModel.EventInfo>?
        // screenType is read on every emission rather than once, so a change to it applies from
        // the next State; as an expression, this when has to cover every EventsScreenType.
        value = when (view.screenType) {
            EventsScreenType.PAST -> state.pastEvents
            EventsScreenType.UPCOMING -> state.upcomingEvents
        }
        flowCollector.emit(value)
    }
}
