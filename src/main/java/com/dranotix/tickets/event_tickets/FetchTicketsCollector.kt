/*
 * Each emitted event info sends a FetchTickets intent to the view's view model, built from the
 * current context's NFC support.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import kotlinx.coroutines.flow.FlowCollector

// Asks the view model to fetch tickets each time event info arrives.
internal class FetchTicketsCollector(
    private val view: EventTicketsListView,
) : FlowCollector<TmxEventListModel.EventInfo> {

    override suspend fun emit(value: TmxEventListModel.EventInfo) {
        val model = view.viewModel
        val context = view.requireContext()
        // NFC support is checked on every emission. requireContext throws if the view has no
        // context when a value arrives.
        val nfcSupported = context.isNfcSupported()
        model.invoke(EventTicketsViewModel.Intent.FetchTickets(nfcSupported))
    }
}
