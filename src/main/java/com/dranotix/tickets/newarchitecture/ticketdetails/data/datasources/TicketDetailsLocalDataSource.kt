/*
 * Declares a suspending contract that loads LocalTicketDetails from a stored-tickets file name and
 * a Superbowl-only flag.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources

import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.LocalTicketDetails

interface TicketDetailsLocalDataSource {
    suspend fun loadTicketDetails(
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean
    ): LocalTicketDetails
}
