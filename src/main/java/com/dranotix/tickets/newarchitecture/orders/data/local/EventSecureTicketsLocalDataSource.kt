/*
 * Contract for persisting a fetched ticket response locally; storing suspends.
 */
package com.dranotix.tickets.newarchitecture.orders.data.local

import com.dranotix.tickets.event_tickets.TicketsFetcher

internal interface EventSecureTicketsLocalDataSource {
    suspend fun storeTicketList(response: TicketsFetcher.Response)
}
