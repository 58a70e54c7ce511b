/*
 * Loads the signed-in user's tickets for one event, merges them with resale postings, stores them
 * locally and returns what was read back from local storage. fetchTickets drives the flow. It may
 * sign a device key first, then fetches tickets and postings. If the response asks for device
 * binding, it binds the device and fetches again. processTicketsResponse merges the lists and runs
 * the save-then-load round trip. The member passed in decides whether postings are fetched,
 * whether posted tickets are kept and under which account id tickets are stored.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.eventdetails.toDomain
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.isNativePostingEnabledInCurrentMarketPlace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements TicketsFetcher for Archtics accounts. archticsMember may be null, and a null member
 * changes both filtering and posting behaviour throughout.
 */
class ArchticsTicketsFetcher(
    private val context: Context,
    private val ticketsFetcherRepository: TicketsFetcherRepository,
    private val postingsRepository: TicketPostingsRepository,
    private val ticketsLocalRepository: TicketsLocalRepository,
    private val ticketPostingMapper: TicketPostingMapper,
    private val eventTicketMapper: EventTicketMapper,
    private val voidMapper: VoidTicketMapper,
    private val availablePostingTransferMapper: AvailablePostingTransferMapper,
    private val secureEntryClock: SecureEntryClock,
    private val archticsMember: UserInfoManager.MemberInfo?,
    private val configManager: ConfigManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcher {
    /**
     * Returns null when postings were not requested at all, which callers treat the same as an
     * error: no posting tickets.
     */
    private suspend fun getPostingTicketsAsync(
        eventId: String
    ): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>? {
        // Postings are only requested for a member who is allowed to resell.
        if (archticsMember != null && archticsMember.canResell) {
            // A successful but null posting list becomes an empty list, so the Data branch never
            // carries null.
            return postingsRepository.fetchPostingTickets(eventId)
                .fold({ Either.Error(it) }, { Either.Data(it ?: emptyList()) })
        }

        return null
    }

    /**
     * Fetches the event's tickets, passing the optional device key fields, and post-processes a
     * successful body in place before returning it.
     */
    private suspend fun getTickets(
        globalId: String?,
        eventInfo: EventInfo,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> = ticketsFetcherRepository.fetchTickets(
        eventInfo = eventInfo,
        globalId = globalId,
        isNfcSupported = isNfcSupported,
        deviceKeyId = deviceKeyId,
        deviceKeySignature = deviceKeySignature,
        packageName = context.packageName,
        token = token
    )
        .fold<Either<String, TmxEventTicketsResponseBody>>({
            Either.Error(it)
        }) { responseBody ->
            val includesRotatingEntry = responseBody.hasRotatingEntryTicket()

            // Rotating-entry tickets depend on accurate time, so the secure-entry clock is synced
            // before the tickets are used.
            if(includesRotatingEntry) {
                secureEntryClock.syncTime()
            }

            // Works on a mutable copy so tickets can be removed while the loop runs.
            val tickets = responseBody.tickets?.toMutableList()

            // Iterates indices from last to first so removeAt never shifts an element that has not
            // been visited yet.
            tickets?.let { list ->
                list.indices.reversed().forEach { index ->
                    val ticket = list[index]
                    val postingStatus = ticket.postingStatus
                    // Posted, pending-posted, pending-cancelled and sold tickets are only kept
                    // when a member is present. For example, a list [ACTIVE, SOLD] with no member
                    // becomes [ACTIVE].
                    if (archticsMember == null &&
                        (
                                postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.POSTED ||
                                        postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_POSTED ||
                                        postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.PENDING_CANCELLED ||
                                        postingStatus == TmxEventTicketsResponseBody.EventTicket.PostingStatus.SOLD
                                )
                    ) {
                        // Remove tickets that are posted and archtics user is not logged in
                        list.removeAt(index)
                    }

                    // This check runs even for a ticket just removed above. That ticket object is
                    // changed, but it is no longer in the list.
                    if (ticket.transferStatus == TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING) {
                        // If the ticket transfer is pending, set the sent count to 1
                        ticket.mTransferSentCount = 1
                    }
                }
                // Replaces the body's tickets with the filtered list.
                responseBody.tickets = list
            }

            val voidedOrders = responseBody.voidedOrders
            // Voided orders are collapsed by voidMapper into one ticket entry, placed first in the
            // list.
            if (voidedOrders?.isNotEmpty() == true) {
                val currentTickets = responseBody.tickets
                if (currentTickets != null) {
                    currentTickets.add(0, voidMapper.map(voidedOrders, eventInfo))
                } else {
                    // When the body had no ticket list, the voided-order entry becomes the only
                    // ticket.
                    responseBody.tickets = mutableListOf(voidMapper.map(voidedOrders, eventInfo))
                }
            }

            Either.Data(responseBody)
        }

    /**
     * Reads back the tickets stored under the ticketInfoList endpoint for this event and account.
     */
    private suspend fun loadLocalTicketsAsync(
        eventInfo: EventInfo,
        memberId: String
    ): List<TmxEventTicketsResponseBody.EventTicket>? =
        ticketsLocalRepository.loadTickets(
            eventInfo = eventInfo,
            orderId = "",
            memberId = memberId,
            ticketType = "ticketInfoList"
        )

    /**
     * Skips storage for a null or empty list, so the load that follows returns whatever was stored
     * before.
     */
    private suspend fun persistTickets(
        ticketList: List<TmxEventTicketsResponseBody.EventTicket>?,
        eventInfo: EventInfo,
        memberId: String,
        ticketType: String
    ) {
        ticketList?.let {
            if (ticketList.isEmpty()) {
                null
            } else {
                ticketList
            }.let {
                if (it != null) {
                    ticketsLocalRepository.persistTickets(
                        eventInfo = eventInfo,
                        tickets = it,
                        orderId = "",
                        memberId = memberId,
                        ticketType = ticketType
                    )
                }
            }
        }
    }

    /**
     * Builds the final response from the ticket body and postings, either of which may be missing.
     * The result always comes from local storage, not from the network lists directly.
     */
    private suspend fun processTicketsResponse(
        postingsResponse: Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>>?,
        ticketsResponseBody: TmxEventTicketsResponseBody?,
        eventInfo: EventInfo,
        didDeviceBindingFailDueToTooManyBindings: Boolean = false
    ): Either<String, TicketsFetcher.Response> {
        // A failed postings request is treated like no postings.
        val postings = if (postingsResponse != null && postingsResponse.isData()) {
            (postingsResponse as Either.Data).d
        } else {
            null
        }
        val ticketsResponse = ticketsResponseBody?.tickets ?: emptyList()
        val postingTickets: List<TmxEventTicketsResponseBody.EventTicket> =
            postings?.let {
                ticketPostingMapper.map(it)
            } ?: emptyList()

        val mergedTicketList: MutableList<TmxEventTicketsResponseBody.EventTicket> =
            ticketsResponse.toMutableList()

        // Adding posting tickets that are not present in ticket response
        for (postingTicket in postingTickets) {
            var isPostingTicketExists = false
            if (mergedTicketList.isNotEmpty()) {
                for (mergedTicket in mergedTicketList) {
                    if (mergedTicket.mTicketId.equals(
                            postingTicket.mTicketId,
                            ignoreCase = true
                        )
                    ) {
                        isPostingTicketExists = true
                        break
                    }
                }
            }

            if (!isPostingTicketExists) {
                // Add posting ticket in merged ticket list
                mergedTicketList.add(0, postingTicket)
            }
        }

        val ticketList = mergedTicketList.toMutableList()

        // Prepare the event date description used by the mapper
        val fakeTicketHelper = TmxFakeTicketHelper(context, eventInfo)
        val eventDateTimeStr = fakeTicketHelper.prepareEventDateTimeDescription()

        // The combined JWT from the global pass data, if any, is handed to the mapper as the
        // manual transfer view token.
        val manualTransferViewToken =
            ticketsResponseBody?.globalPassData?.platform?.combinedJwt

        eventTicketMapper.map(ticketList, eventInfo, eventDateTimeStr, manualTransferViewToken)

        val memberId = archticsMember?.localId.orEmpty()

        // save ticket response to db with endpoint
        persistTickets(ticketList, eventInfo, memberId, "ticketInfoList")

        // get saved tickets from db
        val loadedTickets = loadLocalTicketsAsync(eventInfo, memberId)

        // An empty read-back yields an Error, even if the network returned tickets.
        return if (!loadedTickets.isNullOrEmpty()) {
            // Splits the stored tickets into those available for posting and those available for
            // transfer.
            val availablePostingTransfer = availablePostingTransferMapper.getAvailablePostingTransferTickets(loadedTickets)
            val postingTickets = availablePostingTransfer.postingTickets
            val transferTickets = availablePostingTransfer.transferTickets
            // Event details fall back to a default EventDetails when the body or its details are
            // missing.
            val eventDetails = ticketsResponseBody?.eventDetails?.toDomain() ?: EventDetails()
            val response = TicketsFetcher.Response(
                eventInfo,
                loadedTickets,
                postingTickets,
                transferTickets,
                null,
                didDeviceBindingFailDueToTooManyBindings,
                eventDetails
            )
            Either.Data(response)
        } else {
            Either.Error("")
        }
    }

    /**
     * Runs entirely on the IO dispatcher. Every path ends in processTicketsResponse, with at most
     * two ticket requests made.
     */
    override suspend fun fetchTickets(
        eventInfo: EventInfo,
        isNfcSupported: Boolean
    ): Either<String, TicketsFetcher.Response> = withContext(Dispatchers.IO) {
        val eventId = eventInfo.mEventId.orEmpty()
        val deviceBindingId = eventInfo.deviceBindingId
        val authentication = TicketsSDKSingleton.getTMAuthentication()
        val safetixDeviceBindingEnabled = configManager.isSafetixDeviceBindingEnabled

        // A signed device key is only attempted when binding is enabled and the event has a
        // binding id. No authentication object, no stored key or a failed signing all give null,
        // and the request is then sent without key fields.
        val signedDeviceKeyResult = if (safetixDeviceBindingEnabled && deviceBindingId != null) {
            authentication?.let {
                it.findDeviceKey(context, AuthSource.ARCHTICS, context.packageName)
                    .getOrNull()?.let { deviceKey ->
                        it.signAndAttestDeviceKey(deviceKey, deviceBindingId, AuthSource.ARCHTICS)
                    }
            }
        }
        else {
            null
        }

        val signedDeviceKey = signedDeviceKeyResult?.getOrNull()
        // The key id, the whole signed key and the attestation are each encoded as base64url for
        // the request fields.
        val deviceKeyId = signedDeviceKey?.key?.key?.deviceKeyId?.toBase64Url()
        val deviceKeySignature = signedDeviceKey?.toByteArray()?.toBase64Url()
        val deviceKeyToken = signedDeviceKey?.key?.attestation?.toBase64Url()

        val ticketsResponseResult = getTickets(
            globalId = userInfoManager.globalUserId,
            eventInfo = eventInfo,
            isNfcSupported = isNfcSupported,
            deviceKeyId = deviceKeyId,
            deviceKeySignature = deviceKeySignature,
            token = deviceKeyToken
        )

        // Postings are fetched after the tickets, and only when native posting is enabled for this
        // event's marketplace.
        val postingsResponse = if (isNativePostingEnabledInCurrentMarketPlace(
            configManager,
            eventInfo
        )
        ) {
            getPostingTicketsAsync(eventId)
        } else {
            null
        }

        val ticketsResponseBody = if (ticketsResponseResult.isData()) {
            (ticketsResponseResult as Either.Data).d
        } else {
            null
        }

        val eventDeviceBindingId = eventInfo.deviceBindingId
        // Uses the original response unless the body explicitly says binding is required; a null
        // flag counts as not required. Binding must also be enabled and the event must have a
        // binding id.
        if(true != ticketsResponseBody?.isDeviceKeyBindingRequired() || !configManager.isSafetixDeviceBindingEnabled || eventDeviceBindingId == null) {
            return@withContext processTicketsResponse(postingsResponse, ticketsResponseBody, eventInfo)
        }

        // Bind the device to the event when the tickets response requires it
        TicketsSDKSingleton.getTMAuthentication()?.let { bindingAuthentication ->
            when(val result = bindingAuthentication.bindDeviceToEvent(context, AuthSource.ARCHTICS, eventDeviceBindingId, context.packageName)) {
                is BaseResult.Success -> {
                    // After a successful bind, the new key's fields replace any from the first
                    // request, and the tickets are fetched again with them.
                    val deviceKeyId = result.value.key.key.deviceKeyId.toBase64Url()
                    val deviceKeySignature = result.value.toByteArray().toBase64Url()
                    val deviceKeyToken = result.value.key.attestation.toBase64Url()
                    val ticketsResponse = getTickets(
                        globalId = userInfoManager.globalUserId,
                        eventInfo = eventInfo,
                        isNfcSupported = isNfcSupported,
                        deviceKeyId = deviceKeyId,
                        deviceKeySignature = deviceKeySignature,
                        token = deviceKeyToken
                    )
                    // If the second fetch fails, the body is null. Only posting tickets can then
                    // reach storage, and event details fall back to the default.
                    val newTicketsResponseBody = (ticketsResponse as? Either.Data)?.d
                    return@withContext processTicketsResponse(postingsResponse, newTicketsResponseBody, eventInfo)
                }
                is BaseResult.GenericError, is BaseResult.SpecificError -> {
                    // Binding failed; continue with the original response
                    return@withContext processTicketsResponse(postingsResponse, ticketsResponseBody, eventInfo)
                }
                is BaseResult.NetworkError -> {
                    // Only a network error with exactly this message sets the too-many-bindings
                    // flag on the response. Other network errors proceed without it.
                    val tooManyKeysError = result.message == "Maximum number of device key bindings reached"
                    return@withContext processTicketsResponse(postingsResponse, ticketsResponseBody, eventInfo, tooManyKeysError)
                }
            }
        }

        return@withContext processTicketsResponse(postingsResponse, ticketsResponseBody, eventInfo)
    }
}
