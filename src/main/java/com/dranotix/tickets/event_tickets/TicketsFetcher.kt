/*
 * Fetches one event's tickets. Factory picks the fetcher by the event's source (Archtics,
 * Microflex, otherwise Host) and wires it to the session Retrofit, the local ticket store, the
 * mappers and the secure-entry clock. Response carries what the tickets screen and the orders
 * screens read: all tickets, those open for resale and for transfer, and the event details.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.Either
import retrofit2.create

/**
 * Factory builds a new implementation for each event; callers only see fetchTickets.
 */
interface TicketsFetcher {

    /**
     * isNfcSupported comes from the caller; the tickets list view passes the device's NFC support.
     */
    suspend fun fetchTickets(eventInfo: EventInfo, isNfcSupported: Boolean): Either<String, Response>

    /**
     * Every field but eventInfo and ticketInfoList has a default, so a fetcher that fills only
     * those two returns empty resale and transfer lists, no ticket to select, a false binding flag
     * and empty event details. The list view treats a null ticketInfoList as empty.
     */
    data class Response(
        val eventInfo: EventInfo,
        val ticketInfoList: List<EventTicket>?,
        val resealableTickets: List<EventTicket> = emptyList(),
        val transferableTickets: List<EventTicket> = emptyList(),
        val ticketToSelect: EventTicket? = null,
        val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
        val eventDetails: EventDetails = EventDetails()
    )

    data class PostingTransferTickets(
        val postingTickets: List<EventTicket>,
        val transferTickets: List<EventTicket>
    )

    class Factory {
        // Tokens, member id and emails are read once here and go into the Retrofit built for this
        // fetcher. A missing member id or email becomes an empty string, while tokens are passed
        // on as returned.
        fun create(eventInfo: EventInfo): TicketsFetcher {
            val context: Context = TicketsSdkKoinContext.koin.get()
            val configManager = ConfigManager.getInstance()
            val tokenManager = TokenManager.getInstance()
            val userInfoManager = UserInfoManager.getInstance()
            val retrofit = configManager.configurationWrapper.getRetrofit(
                context,
                SessionInterceptor.Data(
                    hostToken = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST),
                    memberId = userInfoManager.getMemberId().orEmpty(),
                    hostEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email.orEmpty(),
                    archticsToken = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS),
                    archticsEmail = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email.orEmpty()
                )
            )
            val repository = TicketsFetcherRepository.Factory(configManager)
                .create(eventInfo, retrofit, tokenManager, userInfoManager)
            val localRepository = TmxTicketsLocalRepository(
                TicketsSdkKoinContext.koin.get<TmxListDataStorage<EventTicket>>()
            )
            val secureEntryClock = CommonUtils.getSecureEntryClock(context)
            // One mapper instance is shared by whichever fetcher is built below.
            val availablePostingTransferMapper = AvailablePostingTransferMapper()
            // The event's source alone picks the fetcher: ARCHTICS and MICROFLEX have their own,
            // and every other value goes to the host fetcher.
            return when (eventInfo.mSource) {
                // Only this branch gets a postings repository, created from the same session
                // Retrofit through the reified create, along with TicketPostingMapper and the
                // stored Archtics member info.
                EventSource.ARCHTICS -> ArchticsTicketsFetcher(
                    context,
                    repository,
                    TmxTicketPostingsRepository(retrofit.create()),
                    localRepository,
                    TicketPostingMapper(),
                    EventTicketMapper(),
                    VoidTicketMapper(),
                    availablePostingTransferMapper,
                    secureEntryClock,
                    userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS),
                    configManager,
                    userInfoManager
                )
                // Microflex and host fetchers both get an encoded-order setter and a voided-order
                // adder built on this event. Microflex takes the context last and no
                // ConfigManager.
                EventSource.MICROFLEX -> MicroflexTicketFetcher(
                    repository,
                    localRepository,
                    EventTicketMapper(),
                    availablePostingTransferMapper,
                    secureEntryClock,
                    HostEncodedOrderSetter(eventInfo),
                    HostVoidedOrderAdder(eventInfo, VoidTicketMapper()),
                    userInfoManager,
                    context
                )
                else -> HostTicketsFetcher(
                    context,
                    repository,
                    localRepository,
                    EventTicketMapper(),
                    availablePostingTransferMapper,
                    secureEntryClock,
                    HostEncodedOrderSetter(eventInfo),
                    HostVoidedOrderAdder(eventInfo, VoidTicketMapper()),
                    userInfoManager,
                    configManager
                )
            }
        }
    }
}
