/*
 * Reacts to the error banner state. A non-null value adds an error card to the adapter with its
 * lastUpdated and a retry action that reloads events; null removes the card.
 */
package com.dranotix.tickets.eventlist

internal class TmxEventListViewOnViewCreated6(private val view: TmxEventListView) : suspend (EventsViewModel.ErrorBannerState?) -> Unit {
    override suspend fun invoke(it: EventsViewModel.ErrorBannerState?) {
        it?.let { errorBannerState ->
            view.adapter.addErrorCard(
                view.error,
                errorBannerState.lastUpdated,
                { refreshEventList(view) },
                null
            )
        } ?: run { view.adapter.removeErrorCard() }
    }

    companion object {
        /**
         * Retry action behind the error card; it sends the same GetEventList intent that the
         * activity-result callback sends.
         */
        fun refreshEventList(view: TmxEventListView) {
            view.viewModel.invoke(EventsViewModel.Intent.GetEventList)
        }
    }
}
