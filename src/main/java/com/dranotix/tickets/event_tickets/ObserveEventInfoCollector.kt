/*
 * For each event info, loads it into the view first and then sets the add-ons data result from the
 * same value.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveEventInfoCollector(
    private val view: EventTicketsListView,
) : FlowCollector<TmxEventListModel.EventInfo> {

    override suspend fun emit(value: TmxEventListModel.EventInfo) {
        view.loadData(value)
        view.setEventTicketsAddOnsDataResult(value)
    }
}
