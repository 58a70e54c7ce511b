/*
 * Chooses and builds the ticket-fetching implementation for an event, and declares the one suspend
 * call that every implementation offers. Factory.create reads the event's source and host orders,
 * then hands off to one private builder. That builder asks Retrofit for the matching Service
 * interface and wraps it in its repository. Host events, and any source not matched explicitly,
 * get either the one-by-one host repository or the regular one, depending on config flags.
 * Archtics and Microflex sources get their own repositories. Callers then call fetchTickets on the
 * result, which returns an Either of a String or a TmxEventTicketsResponseBody.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import retrofit2.Retrofit
import retrofit2.create

interface TicketsFetcherRepository {

    /**
     * Holds the ConfigManager, whose region and fetch flags decide which host implementation is
     * built; the token and user managers are passed in on each create call instead.
     */
    class Factory(private val configManager: ConfigManager) {
        private fun createForArchtics(retrofit: Retrofit): TicketsFetcherRepository =
            ArchticsTicketsFetcherRepository(
                retrofit.create<ArchticsTicketsFetcherRepository.Service>()
            )

        /**
         * OneByOneHostTicketsFetcherRepo is chosen only when all three conditions hold: config
         * reports US or Canada, the ICCP fetch flag is off, and the event has an order id. For
         * example, a Canadian event with order ids and the flag off gets the one-by-one variant,
         * while the same event with the flag on gets HostTicketsFetcherRepository.
         */
        private fun createForHost(
            retrofit: Retrofit,
            useICCPFetchTickets: Boolean,
            eventHasHostOrderIds: Boolean
        ): TicketsFetcherRepository =
            retrofit.create<HostTicketsFetcherRepository.Service>().let { service ->
                if((configManager.isUS || configManager.isCanada) && !useICCPFetchTickets && eventHasHostOrderIds)
                    OneByOneHostTicketsFetcherRepo(service)
                else HostTicketsFetcherRepository(service)
            }

        private fun createForMfx(
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository =
            retrofit.create<MfxTicketsFetcherRepository.Service>().let {
                MfxTicketsFetcherRepository(
                    it,
                    tokenManager,
                    userInfoManager
                )
            }

        fun create(
            eventInfo: TmxEventListModel.EventInfo,
            retrofit: Retrofit,
            tokenManager: TokenManager,
            userInfoManager: UserInfoManager
        ): TicketsFetcherRepository {
            // This is true only if mHostOrders is non-null and at least one entry has a non-null
            // mOrderId. A null or empty list gives false, so such events never get the one-by-one
            // host repository.
            val eventHasHostOrderIds = eventInfo.mHostOrders?.any { it.mOrderId != null } ?: false
            // HOST and every source not listed here take the same host path with the same
            // arguments, so an unrecognised source is fetched as a host event.
            return when (eventInfo.mSource) {
                EventSource.HOST -> createForHost(retrofit, configManager.shouldUseICCPTicketsFetch, eventHasHostOrderIds)
                EventSource.ARCHTICS -> createForArchtics(
                    retrofit
                )
                EventSource.MICROFLEX -> createForMfx(retrofit, tokenManager, userInfoManager)
                else -> createForHost(retrofit, configManager.shouldUseICCPTicketsFetch, eventHasHostOrderIds)
            }
        }
    }

    /**
     * Everything after globalId has a default (false or null), so a caller can pass only the event
     * and globalId when the other values are not needed.
     */
    suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean = false,
        deviceKeyId: String? = null,
        deviceKeySignature: String? = null,
        packageName: String? = null,
        token: String? = null
    ): Either<String, TmxEventTicketsResponseBody>
}
