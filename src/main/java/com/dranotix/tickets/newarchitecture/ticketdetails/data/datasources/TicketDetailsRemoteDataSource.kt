/*
 * Declares a suspending contract that builds ApiTicketDetails from an event's info, NFC support
 * and a Superbowl-only flag. The Throws annotation declares NetworkException to Java callers as a
 * checked exception.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.datasources

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.data.models.ApiTicketDetails

interface TicketDetailsRemoteDataSource {
    @Throws(NetworkException::class)
    suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        filterForSuperbowlOnly: Boolean,
    ): ApiTicketDetails
}
