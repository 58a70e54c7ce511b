/*
 * Fetches an event's tickets over the network and turns them into ApiTicketDetails. A
 * TicketsFetcher built for the event returns an Either. Data is mapped with toData using the
 * context and the Superbowl-only flag, while an error message becomes a thrown NetworkException.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.remote

import android.content.Context

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources.TicketDetailsRemoteDataSource
import com.dranotix.tickets.newarchitecture.ticketdetails.data.mappers.toData
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails
import com.dranotix.tickets.util.Either

internal class TicketDetailsService(val context: Context) : TicketDetailsRemoteDataSource {
    @Throws(NetworkException::class)
    override suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        filterForSuperbowlOnly: Boolean,
    ): ApiTicketDetails {
        // A new fetcher is built from the event info on every call.
        val ticketsFetcher = TicketsFetcher.Factory().create(eventInfo)
        // The when covers both Either cases, so a failed fetch never returns a value, and callers
        // must handle NetworkException.
        return when (val result = ticketsFetcher.fetchTickets(eventInfo, isNfcSupported)) {
            is Either.Data -> result.d.toData(context, filterForSuperbowlOnly)
            is Either.Error -> throw NetworkException(message = result.e)
        }
    }
}
