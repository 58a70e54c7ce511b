/*
 * Fetches an event's tickets, optionally signing a device key first, then post-processes the
 * response, stores the tickets locally and returns them as read back from local storage.
 * fetchTickets runs on the IO dispatcher and calls getTicketsAsync once. If the body says device
 * key binding is required, binding is enabled and a binding id exists, it binds the device and
 * fetches a second time. Every path ends in processTicketsResponse, which maps the tickets,
 * persists them under the first host order id, reloads them and splits out posting and transfer
 * tickets. EventInfo is shared mutable state: getTicketsAsync writes its ticket count, and the
 * mapper and local repository read it.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val eventTicketMapper: EventTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock : SecureEntryClock,
    private val encodedOrderSetter: EncodedOrderSetter,
    private val voidedOrderAdder: VoidedOrderAdder,
    private val userInfoManager : UserInfoManager,
    private val configManager : ConfigManager
) : TicketsFetcher {

    /**
     * On a repository error it returns that error unchanged. On success it mutates the body and
     * eventInfo in place before wrapping the same body as Data.
     */
    internal suspend fun getTicketsAsync(
        eventInfo: EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId : String?,
        deviceKeySignature : String?,
        token : String?
    ): Either<String, TmxEventTicketsResponseBody> {

        val packageName = context.packageName
        return ticketsFetcherRepository.fetchTickets(
            eventInfo,
            globalId,
            isNfcSupported,
            deviceKeyId,
            deviceKeySignature,
            packageName,
            token
        ).wrap(
            { Either.Error(it) },
            {

                // The secure entry clock is synced only when the body holds a rotating entry
                // ticket, so other responses never trigger a time sync.
                if (it.hasRotatingEntryTicket()) {
                    secureEntryClock.syncTime()
                }

                encodedOrderSetter.setEncodedOrderIdToHostOrderIfNeeded(it)

                // A null ticket list leaves mTicketCount as it was, while an empty list sets it to
                // 0.
                it.tickets?.let { tickets ->
                    eventInfo.mTicketCount = tickets.size
                }

                it.tickets?.forEach { ticket ->
                    if (ticket.transferStatus == PENDING) {
                        // Each pending ticket gets exactly 1, not a running total. For example,
                        // three pending tickets each end up with a sent count of 1.
                        ticket.mTransferSentCount = 1
                    }
                }

                voidedOrderAdder.setupTicketAsVoidedOrderIfNeeded(it)
                Either.Data(it)
            }
        ) as Either<String, TmxEventTicketsResponseBody>
    }

    /**
     * Only a non-empty list is written. A null or empty list returns without calling the local
     * repository, so whatever it already holds stays untouched.
     */
    private suspend fun persistTickets(
        ticketList: List<EventTicket>?,
        eventInfo: EventInfo,
        orderId: String,
        ticketType : String
    ) {
        ticketList?.takeIf {
            it.isNotEmpty()
        }?.let {
            ticketsLocalRepository.persistTickets(
                eventInfo,
                it,
                orderId,
                "",
                ticketType
            )
        }
    }

    internal suspend fun processTicketsResponse(
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false,

    ): Either<String, TicketsFetcher.Response> {

        // A null body or a null tickets list becomes an empty mutable list. The mapper then still
        // runs, and persisting is skipped.
        val ticketList :MutableList<EventTicket> = ticketsResponseBody?.tickets?.toMutableList() ?: mutableListOf()

        eventTicketMapper.map(
            ticketList,
            eventInfo,
            TmxFakeTicketHelper(context, eventInfo).prepareEventDateTimeDescription(),
            ticketsResponseBody?.globalPassData?.platform?.combinedJwt
        )

        // Uses the first host order's id. A null or empty host order list, or a null id, yields an
        // empty string through orEmpty.
        val orderId = eventInfo.mHostOrders?.takeIf { hostOrders ->
            hostOrders.isNotEmpty()
        }?.run {
            firstOrNull()?.mOrderId
        }.orEmpty()

        persistTickets(ticketList, eventInfo, orderId, "ticketInfoList")

        // The returned tickets come from local storage, not from the response. A null body can
        // therefore still produce Data if tickets were stored earlier for the same order, and a
        // null or empty load gives an Error.
        return ticketsLocalRepository.loadTickets(eventInfo, orderId, "", "ticketInfoList")?.
        takeIf {
            it.isNotEmpty()
        }?.let { loadedTickets ->

            val filteredAvailableTickets =
                availablePostingTransferMapper.getAvailablePostingTransferTickets(ticketList)

            // Without event details in the response, a default EventDetails is returned.
            val eventDetails = ticketsResponseBody?.eventDetails?.toDomain() ?: EventDetails()

            return Either.Data(
                TicketsFetcher.Response(
                    eventInfo = eventInfo,
                    loadedTickets,
                    filteredAvailableTickets.postingTickets,
                    filteredAvailableTickets.transferTickets,
                    null,
                    didDeviceBindingFailDueToTooManyBindings,
                    eventDetails
                )
            )
        } ?: Either.Error("")
    }

    /**
     * The whole fetch, including the optional binding and second request, runs on Dispatchers.IO.
     */
    override suspend fun fetchTickets(eventInfo: EventInfo, isNfcSupported: Boolean): Either<String, TicketsFetcher.Response> {
        return withContext(Dispatchers.IO) {

            val bindingId = eventInfo.deviceBindingId

            val authenticationInstance = TicketsSDKSingleton.getTMAuthentication()
            // A device key is signed only when the binding config flag is on, the event has a
            // binding id and the authentication instance exists. A failed findDeviceKey gives
            // null, and then no signature is attempted.
            val findDeviceKeyResult = if (configManager.isSafetixDeviceBindingEnabled && bindingId != null && authenticationInstance != null) {
                authenticationInstance.findDeviceKey(context, AuthSource.HOST, context.packageName).getOrNull()?.let {
                    authenticationInstance.signAndAttestDeviceKey(it, bindingId, AuthSource.HOST)
                }
            } else {
                null
            }

            // A null or failed signing result makes all three encoded values null, so the first
            // request goes out without device key data.
            val key = findDeviceKeyResult?.getOrNull()
            val deviceKeyId = key?.key?.key?.deviceKeyId?.toBase64Url()
            val ticketAttestation = key?.toByteArray()?.toBase64Url()
            val keyAttestation = key?.key?.attestation?.toBase64Url()

            val firstResult = getTicketsAsync(eventInfo, userInfoManager.globalUserId, isNfcSupported, deviceKeyId, ticketAttestation, keyAttestation)

            val firstResultTicketsBody = (firstResult as? Either.Data)?.d

            val deviceBindingId = eventInfo.deviceBindingId

            // Any one of these conditions ends the flow with the first response, including an
            // error whose body was dropped to null.
            if(firstResultTicketsBody == null || !firstResultTicketsBody.isDeviceKeyBindingRequired() || !configManager.isSafetixDeviceBindingEnabled || deviceBindingId == null) {
                return@withContext processTicketsResponse(firstResultTicketsBody, eventInfo)
            }

            val bindingInstance = TicketsSDKSingleton.getTMAuthentication()

            // A null authentication instance makes this null, which falls through to the first
            // response below.
            val bindDeviceToEventResult = bindingInstance?.bindDeviceToEvent(context, AuthSource.HOST, deviceBindingId, context.packageName)

            return@withContext when(bindDeviceToEventResult) {
                is BaseResult.Success -> {
                    // The token from the bind call replaces the first attempt's key values for a
                    // second fetch. If that second fetch fails, its null body is processed; the
                    // first body is not reused.
                    val secondResultBindDeviceToken = bindDeviceToEventResult.value
                    val ticketSignature = secondResultBindDeviceToken.key.key.deviceKeyId.toBase64Url()
                    val ticketAttestation = secondResultBindDeviceToken.toByteArray().toBase64Url()
                    val keyAttestation = secondResultBindDeviceToken.key.attestation.toBase64Url()

                    val secondResult = getTicketsAsync(eventInfo, userInfoManager.globalUserId, isNfcSupported, ticketSignature, ticketAttestation, keyAttestation)

                    val secondResultTicketsBody = (secondResult as? Either.Data)?.d

                    processTicketsResponse(secondResultTicketsBody, eventInfo)
                }
                is BaseResult.NetworkError -> processTicketsResponse(firstResultTicketsBody, eventInfo, bindDeviceToEventResult.message == "Maximum number of device key bindings reached")
                is BaseResult.GenericError -> processTicketsResponse(firstResultTicketsBody, eventInfo)
                is BaseResult.SpecificError -> processTicketsResponse(firstResultTicketsBody, eventInfo)
                null -> processTicketsResponse(firstResultTicketsBody, eventInfo) //auth SDK not configured
            }
        }
    }
}
