/*
 * Fetches the tickets for one event through the injected Service. It builds a query map from the
 * event's host orders, its tap event id, NFC support and optional device key values, runs the
 * request on the IO dispatcher and returns the body as Either.Data. Any thrown failure is reduced
 * to a code and message, reported through HandlerErrorResponse, and returned as Either.Error with
 * an empty string.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

import retrofit2.HttpException

import java.io.IOException

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HostTicketsFetcherRepository(private val service: Service) :
    TicketsFetcherRepository {

    interface Service {
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody
    }

    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> {
        return try {
            val queryParts = mutableMapOf<String, String>()
            val orderProviders = mutableListOf<String>()
            val orderVendors = mutableListOf<String>()

            // Null ids are skipped, so an order can feed only one of the two lists, or neither.
            eventInfo.mHostOrders?.forEach { order ->
                order.mOrderId?.let { orderProviders.add(it) }
                order.mLegacyOrderId?.let { orderVendors.add(it) }
            }

            // Ids are joined with the default ", " separator, so ids A and B send "A, B"; an empty
            // list sends the literal text "null" rather than dropping the key.
            queryParts["orderIds[]"] = if (orderProviders.isNotEmpty()) orderProviders.joinToString() else "null"
            queryParts["tapOrderIds[]"] = if (orderVendors.isNotEmpty()) orderVendors.joinToString() else "null"

            // The tap event id is sent only for a series child with a non-blank id; otherwise the
            // key also carries "null".
            queryParts["tapEventIds[]"] = eventInfo.tapEventId
                .takeIf { !it.isNullOrBlank() && eventInfo.isSeriesChild }
                ?: "null"
            queryParts["nfcCapableDevice"] = isNfcSupported.toString()
            deviceKeyId?.let { queryParts["deviceKeyId"] = it }
            deviceKeySignature?.let { queryParts["deviceKeySignature"] = it }

            val response = withContext(Dispatchers.IO) {
                service.getTickets(
                    globalId,
                    token,
                    packageName,
                    eventInfo.globalEventId ?: ""
                    ,
                    queryParts
                )
            }

            Either.Data(response)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            // Every Throwable except cancellation is caught, so failures never escape as
            // exceptions; any Exception other than HttpException yields its cause's hash code,
            // or 0 without a cause.
            val code: Int
            val message: String
            when (throwable) {
                is HttpException -> {
                    code = throwable.code()
                    message = throwable.message()
                }
                is IOException, is Exception -> {
                    code = throwable.cause?.hashCode() ?: 0
                    message = throwable.message ?: ""
                }
                else -> {
                    code = 0
                    message = ""
                }
            }
            HandlerErrorResponse.handlerError
                .sendErrorResponse(
                    ErrorResponse(
                        code.toDouble(),
                        message
                    )
                )
            // Callers get no failure detail here, only the empty Error.
            Either.Error("")
        }
    }
}
