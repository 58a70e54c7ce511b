/*
 * Fetches an event's tickets by sending one getTickets request per host order and merging the
 * successful responses into a single body. fetchTickets builds each order's query map and passes
 * it to makeGetTicketsCallAsync. That method runs the call on the IO dispatcher, and on failure it
 * reports the exception and returns Either.Error. Each call suspends until it finishes, so the
 * requests run one after another in host-order sequence rather than at the same time. The result
 * is always Either.Data, even when every request failed.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException

internal class OneByOneHostTicketsFetcherRepo(private val service: HostTicketsFetcherRepository.Service) :
    TicketsFetcherRepository {

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        // Each entry is a finished result, not a pending job, because it is added only after its
        // request has returned.
        val ticketCallsAsync = ArrayList<Either<String, TmxEventTicketsResponseBody>>()
        eventInfo.mHostOrders?.forEach {
            val queries = mutableMapOf(
                "orderIds[]" to (it.mOrderId ?: "null"),
                "tapOrderIds[]" to (it.mLegacyOrderId ?: "null"),
                "tapEventIds[]" to when {
                    // The literal text "null" is sent in three cases: the tap event ID is missing,
                    // it is blank, or the event is not a series child. Only a non-blank ID on a
                    // series child is sent as it is.
                    eventInfo.tapEventId == null -> "null"
                    !eventInfo.tapEventId.isNullOrBlank() && eventInfo.isSeriesChild -> eventInfo.tapEventId ?: "null"
                    else -> "null"
                },
                "nfcCapableDevice" to isNfcSupported.toString()
            )

            // Device key parameters are added only when they are present, so calls without a key
            // leave them out instead of sending placeholders.
            deviceKeyId?.let { keyId ->
                queries["deviceKeyId"] = keyId
            }

            deviceKeySignature?.let { signature ->
                queries["deviceKeySignature"] = signature
            }

            val asyncRequest = makeGetTicketsCallAsync(
                globalId,
                token,
                packageName,
                eventInfo.mEventId ?: "",
                queries
            )

            ticketCallsAsync.add(asyncRequest)
        }

        val responseBody = TmxEventTicketsResponseBody()

        // Results are merged in host-order sequence. Failed results add nothing. Entries that
        // repeat across orders are all appended.
        for (resultData in ticketCallsAsync) {
            resultData.wrap({
                // Failed calls are skipped; their error was already reported
            }, { ticketResponseBody ->
                ticketResponseBody.tickets?.let { responseBody.tickets?.addAll(it) }
                ticketResponseBody.voidedOrders?.let { responseBody.voidedOrders?.addAll(it) }
                ticketResponseBody.pollingOrders?.let { responseBody.pollingOrders?.addAll(it) }
                responseBody
            })
        }

        return Either.Data(responseBody)
    }

    private suspend fun makeGetTicketsCallAsync(
        globalId: String?,
        token: String?,
        packageName: String?,
        eventId: String,
        queries: Map<String, String>
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            withContext(Dispatchers.IO) {
                val data = service.getTickets(
                    globalId,
                    token,
                    packageName,
                    eventId,
                    queries
                )
                Either.Data(data)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            // An HttpException reports its HTTP status code and message. Any other Exception
            // reports a code derived from its cause, along with its message. A Throwable that is
            // not an Exception keeps code 0 and an empty message.
            var code = 0
            var errorMessage: String = ""
            when (error) {
                is HttpException -> {
                    code = error.code()
                    errorMessage = error.message()
                }
                is IOException, is Exception -> {
                    code = error.cause.hashCode()
                    errorMessage = error.message ?: ""
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    code.toDouble(),
                    errorMessage
                )
            )

            Either.Error("")
        }
    }
}
