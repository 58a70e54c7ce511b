/*
 * Forwards a ticket-details load to TicketDetailsRepository with its four arguments in the same
 * order. It returns the repository's BaseResult without inspecting or mapping it.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.repositories.TicketDetailsRepository

class LoadTicketDetailsUseCase (private val repository: TicketDetailsRepository) {
    /**
     * As a suspend operator, this is called from a coroutine as loadTicketDetailsUseCase(...). Any
     * error the repository reports in the BaseResult passes through as is.
     */
    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
        storedTicketsFileName: String,
        filterForSuperbowlOnly: Boolean,
    ): BaseResult<TicketDetails, Exception> = repository.loadTicketDetails(
        eventInfo,
        isNfcSupported,
        storedTicketsFileName,
        filterForSuperbowlOnly
    )
}
