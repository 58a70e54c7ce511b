/*
 * Fetches an event's secure tickets through a Retrofit service on the IO dispatcher and wraps the
 * outcome in Either. NFC support and optional device-key values become query parameters. The user
 * id, integrity token and package name travel as headers. Any failure becomes an ErrorResponse
 * that is sent to the shared error handler. The caller then gets Either.Error with an empty
 * string, so all failure detail reaches only that handler.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.util.Either

import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.QueryMap

import java.io.IOException

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArchticsTicketsFetcherRepository(private val service: Service) :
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
        return try {
            // A LinkedHashMap keeps insertion order, so the query parameters come out as
            // nfcCapableDevice, then deviceKeyId, then deviceKeySignature.
            val options: MutableMap<String, String> = LinkedHashMap()
            options["nfcCapableDevice"] = isNfcSupported.toString()
            // Null device-key values are left out of the query entirely rather than sent empty.
            if (deviceKeyId != null) {
                options["deviceKeyId"] = deviceKeyId
            }
            if (deviceKeySignature != null) {
                options["deviceKeySignature"] = deviceKeySignature
            }
            val result = withContext(
                context = Dispatchers.IO
            ) {
                // A missing event id becomes an empty path segment, so the request is still sent.
                service.getTickets(
                    globalId,
                    token,
                    packageName,
                    eventId = eventInfo.mEventId ?: "",
                    options
                )
            }
            Either.Data(result)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            // This default, code 0.0 with an empty description, is kept only for throwables that
            // are not Exceptions, such as Errors.
            var errorResponse = ErrorResponse(
                statusCode = 0.0,
                description = ""
            )
            // HTTP failures report their status code, for example 404.0, together with the
            // response message.
            if (t is HttpException) {
                errorResponse = ErrorResponse(
                    statusCode = t.code().toDouble(),
                    description = t.message()
                )
            } else if (t is IOException || t is Exception) {
                // Kotlin's nullable hashCode returns 0 for a null cause, so an exception without a
                // cause reports code 0.0.
                errorResponse = ErrorResponse(
                    statusCode = t.cause.hashCode().toDouble(),
                    description = t.message ?: ""
                )
            }
            HandlerErrorResponse.handlerError
                .sendErrorResponse(errorResponse)
            Either.Error("")
        }

    }

    /**
     * Each call sends the fixed isArchtics header, and the relative path is resolved against the
     * Retrofit base URL.
     */
    interface Service {
        @Headers(
            "isArchtics: true"
        )
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("x-play-integrity-token") integrityToken: String?,
            @Header("x-play-integrity-package-name") packageName: String?,
            @Path("eventId") eventId: String,
            @QueryMap options: Map<String, String>
        ): TmxEventTicketsResponseBody

    }
}
