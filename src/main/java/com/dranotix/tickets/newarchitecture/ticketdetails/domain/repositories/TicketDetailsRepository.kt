/*
 * Declares one suspending load of TicketDetails for an event, taking an NFC capability flag, the
 * stored tickets file name and a Superbowl-only filter flag.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails

interface TicketDetailsRepository {
    /**
     * Errors come back typed as Exception inside the BaseResult.
     */
    suspend fun loadTicketDetails(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean,
    ): BaseResult<TicketDetails, Exception>
}
