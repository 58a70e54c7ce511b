/*
 * Fetches the posting items for one event through a Retrofit service and folds the outcome into an
 * Either instead of throwing. Success wraps the returned list, and any failure is reported to the
 * shared error handler and reduced to an error value with an empty message.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.util.Either
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import java.io.IOException
import java.util.concurrent.CancellationException

internal class TmxTicketPostingsRepository(private val service: TmxTicketPostingsRepository.Service) : TicketPostingsRepository {

    interface Service {
        @GET("postings/postings")
        @Headers("isArchtics: true")
        suspend fun getPostingTickets(@Query("event_id") eventId: String): List<TmxPostingDetailsResponseBody.TmxPostingItem>
    }

    override suspend fun fetchPostingTickets(eventId: String): Either<String, List<TmxPostingDetailsResponseBody.TmxPostingItem>> {
        return try {
            Either.Data(service.getPostingTickets(eventId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // IOException is checked first, then HttpException, then any other Exception, and the
            // first matching branch picks the code and message; a Throwable that is not an
            // Exception gets code 0.0 and an empty message.
            val error = when (e) {
                is IOException -> ErrorResponse(e.cause.hashCode().toDouble(), e.message ?: "")
                is HttpException -> ErrorResponse(e.code().toDouble(), e.message())
                is Exception -> ErrorResponse(e.cause.hashCode().toDouble(), e.message ?: "")
                else -> ErrorResponse(0.0, "")
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(error)
            // The error value carries no detail, so callers only learn that the fetch failed; the
            // cause goes only to the handler called just above.
            Either.Error("")
        }
    }
}
