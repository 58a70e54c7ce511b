package com.dranotix.tickets.event_tickets

// Refreshes the tickets once the web view has been closed.
internal class EventTicketsListViewWebViewState(
    private val view: EventTicketsListView,
) : suspend (WebViewState) -> Unit {

    override suspend fun invoke(state: WebViewState) {
        when (state) {
            WebViewState.Close -> view.refreshTicketsView()
            // Opening needs no action; only closing triggers a tickets refresh.
            WebViewState.Open -> Unit
        }
    }
}
