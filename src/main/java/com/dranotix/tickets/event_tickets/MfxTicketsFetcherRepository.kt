/*
 * Loads an event's secure tickets from the Microflex backend through a Retrofit service. It sends
 * the Microflex access token and the member id as headers. A success comes back as Either.Data.
 * Any throwable is turned into an ErrorResponse, sent through HandlerErrorResponse, and returned
 * as Either.Error with an empty message.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.Either
import retrofit2.HttpException
import java.io.IOException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MfxTicketsFetcherRepository(
    private val service: Service,
    private val tokenManager: TokenManager,
    private val userInfoManager: UserInfoManager
) : TicketsFetcherRepository {


    override suspend fun fetchTickets(
        eventInfo: TmxEventListModel.EventInfo,
        globalId: String?,
        isNfcSupported: Boolean,
        deviceKeyId: String?,
        deviceKeySignature: String?,
        packageName: String?,
        token: String?
    ): Either<String, TmxEventTicketsResponseBody> =
        try {
            // The token lookup and the request both run on the IO dispatcher, off the caller's
            // thread.
            val ticketsResponse = withContext(Dispatchers.IO) {
                // Inside this block, `this` is the Microflex access token, which is passed as the
                // Access-Token-Mfx header.
                with(tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)) {
                    service.getTickets(
                        globalId,
                        this,
                        userInfoManager.getMemberId(),
                        eventInfo.mEventId ?: "",
                        isNfcSupported
                    )
                }
            }
            Either.Data(ticketsResponse)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            // An HttpException yields its HTTP status, so a 404 is reported as 404.0. Other
            // exceptions yield their cause's hash code, which is 0 when the cause is null.
            // Non-Exception throwables yield null.
            val errorCode = when (t) {
                is HttpException -> t.code()
                is IOException, is Exception -> t.cause.hashCode()
                else -> null
            }

            // For an HttpException, this is the response's status message rather than the
            // exception text.
            val message = when (t) {
                is HttpException -> t.message()
                is IOException, is Exception -> t.message
                else -> null
            }

            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    errorCode?.toDouble(),
                    message
                )
            )
            // Callers get no detail in the returned error; the code and message reach only the
            // shared error handler.
            Either.Error("")
        }

    /**
     * Retrofit builds the implementation of this interface. The fixed header routes the GET
     * request to the Microflex service.
     */
    interface Service {
        @Headers("X-Tmx-Service:MICROFLEX")
        @GET("events/securetickets/{eventId}.json")
        suspend fun getTickets(
            @Header("X-Tmx-Global-User-Id") globalId: String?,
            @Header("Access-Token-Mfx") accessToken: String,
            @Header("x-microflex-member-id") memberId: String,
            @Path("eventId") eventId: String,
            @Query("nfcCapableDevice") nfcCapableDevice: Boolean
        ): TmxEventTicketsResponseBody
    }
}
