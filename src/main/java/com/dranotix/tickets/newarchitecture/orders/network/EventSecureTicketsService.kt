/*
 * Fetches an event's tickets, caches the ticket list through the injected local source on success,
 * and returns the response mapped to ApiEvent. A fetch error is rethrown as NetworkException.
 */
package com.dranotix.tickets.newarchitecture.orders.network

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.ApiEvent
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toData
import com.dranotix.tickets.util.Either

internal class EventSecureTicketsService(
    private val eventSecureTicketsLocal: EventSecureTicketsLocalDataSource
) : EventSecureTicketsRemoteDataSource {
    override suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): ApiEvent {
        // The factory and fetcher are built anew on each call; `with` makes the Either result the
        // receiver, so d and e refer to it.
        with(TicketsFetcher.Factory().create(eventInfo).fetchTickets(eventInfo, isNfcSupported)) {
            return when (this) {
                is Either.Data -> {
                    // Caching runs before mapping, so the list is stored even if toData fails.
                    eventSecureTicketsLocal.storeTicketList(d)
                    d.toData()
                }

                is Either.Error -> throw NetworkException(
                    message = e
                )
            }
        }
    }
}
