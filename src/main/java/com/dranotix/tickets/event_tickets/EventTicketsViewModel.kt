/*
 * Keeps the state for an event's ticket screen and turns intents into state changes. SelectEvent
 * stores the event. A later FetchTickets makes process build a fetcher for that event and return
 * an OnTicketsFetched intent carrying the result. reduce stores that result with two flags read
 * from the event details. SelectEvent must come before FetchTickets, or nothing is fetched.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

class EventTicketsViewModel(
    private val dataStorage: TmxListDataStorage<TmxEventTicketsResponseBody.EventTicket>
) : BaseViewModel<EventTicketsViewModel.Intent, EventTicketsViewModel.State>(State()) {

    sealed class Intent : BaseIntent {
        data class SelectEvent(val eventInfo: TmxEventListModel.EventInfo) : Intent()
        data class FetchTickets(val isNfcSupported: Boolean) : Intent()
        data class OnTicketsFetched(val response: Either<String, TicketsFetcher.Response>) : Intent()
        data object DeleteTempFiles : Intent()
    }

    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? {
        return when(intent) {
            is Intent.FetchTickets -> {
                // With no event selected, eventInfo is null and the whole branch returns null, so
                // no fetch and no follow-up intent happen.
                state.eventInfo?.let {
                    val ticketsFetcher = TicketsFetcher.Factory().create(it)
                    val response = ticketsFetcher.fetchTickets(it, intent.isNfcSupported)
                    Intent.OnTicketsFetched(response)
                }
            }
            else -> null
        }
    }

    override fun reduce(
        state: State,
        intent: Intent
    ): State {
        return when(intent) {
            is Intent.SelectEvent -> {
                state.copy(
                    eventInfo = intent.eventInfo
                )
            }
            is Intent.FetchTickets -> {
                // The fetch itself runs in process, so the state stays unchanged here.
                state
            }
            is Intent.OnTicketsFetched -> {
                // Extract event details to check the setting
                val eventDetails = (intent.response as? Either.Data)?.d?.eventDetails

                // An error result or missing details sets both flags to false, so
                // assignToDependentEnabled drops from its default true to false.
                state.copy(
                    ticketsResponse = intent.response,
                    shouldUseAlternateDependentMessage = eventDetails?.useAlternateDependentMessaging ?: false,
                    assignToDependentEnabled = eventDetails?.assignToDependentEnabled ?: false
                )
            }
            Intent.DeleteTempFiles -> {
                // This file deletion runs inside reduce as a side effect, and the state is
                // returned unchanged.
                dataStorage.deleteFile("presence_sdk_tickets_store_for_resell_flow.ser")
                state
            }
        }
    }

    data class State(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketsResponse: Either<String, TicketsFetcher.Response>? = null,
        val shouldUseAlternateDependentMessage: Boolean = false,
        val assignToDependentEnabled: Boolean = true
    ) : BaseState
}
