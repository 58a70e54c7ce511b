/*
 * Suspend callback that, each time it runs, asks the list view's view model to reload events by
 * sending the GetEventList intent.
 */
package com.dranotix.tickets.eventlist

import kotlinx.coroutines.CoroutineScope

internal class TmxEventListViewEventTicketsActivityResult(private val view: TmxEventListView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.viewModel.invoke(EventsViewModel.Intent.GetEventList)
    }
}
