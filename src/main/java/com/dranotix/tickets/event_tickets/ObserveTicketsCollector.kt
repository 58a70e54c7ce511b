/*
 * Turns each tickets result into view updates and a reply message. An error string triggers error
 * observation and a network-error result. A response updates the add-ons quantity, the ticket
 * details and the add-to-phone banner before a success result is sent.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.R
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveTicketsCollector(
    private val view: EventTicketsListView,
) : FlowCollector<Either<String, TicketsFetcher.Response>> {

    override suspend fun emit(value: Either<String, TicketsFetcher.Response>) {
        // The first lambda handles the String side and the second handles the response side. The
        // error text is not shown, and the reply carries a fixed message.
        value.wrap(
            { error: String ->
                view.observeErrors()
                JumpToOrderEventDelegate.handler
                    .sendResponseMessage(
                        JumpToOrderOrEventResult(
                            JumpToOrderOrEventResultType.NETWORK_ERROR,
                            "Something went wrong."
                        )
                    )
            },
            { response: TicketsFetcher.Response ->
                view.eventTicketsAddOnsViewModel
                    .invoke(EventTicketsAddOnsViewModel.Intent.SetQuantity(response.ticketInfoList?.size ?: 0))
                // Details load after the add-ons quantity is set from the list size. The size is 0
                // when ticketInfoList is null, and three tickets give SetQuantity(3).
                view.loadTicketDetails(
                    response.eventInfo,
                    response.ticketInfoList,
                    response.resealableTickets,
                    response.transferableTickets,
                    response.ticketToSelect,
                    response.didDeviceBindingFailDueToTooManyBindings
                )
                // The banner gets the same ticket list that was passed to loadTicketDetails.
                view.displayAddToPhoneBanner(
                    view.getString(R.string.tickets_save_to_phone_banner_message),
                    response.ticketInfoList
                )
                // The success reply is sent only after the details and banner calls have returned.
                JumpToOrderEventDelegate.handler
                    .sendResponseMessage(
                        JumpToOrderOrEventResult(JumpToOrderOrEventResultType.SUCCESS, "Completed")
                    )
            }
        )
    }
}
