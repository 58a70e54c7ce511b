/*
 * Loads an event's tickets from the remote repository, stores them locally and returns the stored
 * copy together with posting, transfer and event details. fetchTickets runs on the IO dispatcher
 * and calls getTicketsAsync, which on success changes both the response and the passed eventInfo
 * before returning. Fetched tickets are persisted under the first host order id and then always
 * read back from local storage, so a failed fetch can still return tickets stored earlier. Error
 * results carry an empty message.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.util.Either

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MicroflexTicketFetcher(
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager: UserInfoManager,
    private val context: Context
) : TicketsFetcher {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {
        // An error from getTicketsAsync becomes a null response here, so tickets is empty,
        // combinedJwt is null and nothing is persisted.
        val response = getTicketsAsync(
            eventInfo = eventInfo,
            globalId = userInfoManager.globalUserId,
            isNfcSupported = isNfcSupported
        ).let { (it as? Either.Data)?.d }
        val tickets = response?.tickets.orEmpty()
        val combinedJwt = response?.globalPassData?.platform?.combinedJwt
        val ticketsList = tickets.toList()

        eventTicketMapper
            .map(
                ticketsList,
                eventInfo,
                TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription(),
                combinedJwt,
            )

        // Pick the order id of the first host order, if any
        val orderId = eventInfo.mHostOrders?.takeIf { it.isNotEmpty() }?.firstOrNull()?.mOrderId ?: ""

        // Each ticket is copied with the platform's combinedJwt, which is null when the response
        // has no global pass data. Skipping persistence for an empty list keeps any earlier stored
        // set for this order id intact.
        if (tickets.isNotEmpty()) {
            val updatedTickets = tickets
                .map { t -> t.copy(mCombinedJwt = combinedJwt) }

            ticketsLocalRepository.persistTickets(
                eventInfo,
                updatedTickets,
                orderId,
                "",
                "ticketInfoList"
            )
        }

        // Re-read the tickets from local storage
        val savedTickets = ticketsLocalRepository.loadTickets(
            eventInfo,
            orderId,
            "",
            "ticketInfoList"
        )

        // Error is returned only when local storage has nothing for this order id, whatever the
        // fetch outcome.
        if (savedTickets.isNullOrEmpty()) {
            Either.Error("")
        } else {
            // Posting and transfer lists are built from the fetched tickets, not from
            // savedTickets, so after a failed fetch they come from an empty list.
            val postingTransferData = availablePostingTransferMapper
                .getAvailablePostingTransferTickets(
                    tickets = ticketsList
                )
            // Event details that are missing from the response, or a missing response, fall back
            // to a default EventDetails.
            val eventDetails = response?.eventDetails?.toDomain() ?: EventDetails()

            Either.Data(
                TicketsFetcher.Response(
                    eventInfo = eventInfo,
                    ticketInfoList = savedTickets,
                    resealableTickets = postingTransferData.postingTickets,
                    transferableTickets = postingTransferData.transferTickets,
                    eventDetails = eventDetails,
                )
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun getTicketsAsync(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String,
        isNfcSupported: Boolean
    ): Either<String, TmxEventTicketsResponseBody> {
        // Both branches of wrap produce an Either, and the cast restores the declared type.
        return ticketsFetcherRepository.fetchTickets(eventInfo, globalId, isNfcSupported).wrap(
            { Either.Error(it) },
            { responseBody: TmxEventTicketsResponseBody ->
                if (responseBody.hasRotatingEntryTicket()) {
                    // The clock is synced only when the response contains a rotating entry ticket.
                    secureEntryClock.syncTime()
                }
                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(responseBody)
                // This changes the caller's eventInfo: mTicketCount becomes the number of fetched
                // tickets, for example 4 for four tickets. A null list leaves the count unchanged.
                responseBody.tickets?.apply {
                    eventInfo.mTicketCount = size
                }
                responseBody.tickets?.forEach { e ->
                    if (e.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                        // Each ticket whose transfer status is PENDING gets a sent count of 1,
                        // replacing any earlier value.
                        e.mTransferSentCount = 1
                    }
                }
                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(responseBody)
                Either.Data(responseBody)
            }
        ) as Either<String, TmxEventTicketsResponseBody>
    }
}
