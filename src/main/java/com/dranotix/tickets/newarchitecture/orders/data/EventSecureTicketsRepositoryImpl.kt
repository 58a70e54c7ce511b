/*
 * Fetches one event through the remote data source, maps the response to the domain Event, and
 * wraps the outcome in BaseResult so callers receive failures as values instead of thrown
 * exceptions.
 */
package com.dranotix.tickets.newarchitecture.orders.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.data.api.EventSecureTicketsRemoteDataSource
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toDomain
import com.dranotix.tickets.newarchitecture.orders.domain.Event
import com.dranotix.tickets.newarchitecture.orders.domain.EventRepository

class EventSecureTicketsRepositoryImpl(
    private val eventSecureTicketsService: EventSecureTicketsRemoteDataSource
) : EventRepository {

    override suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean
    ): BaseResult<Event, out Exception> {
        // Mapping runs inside the try, so its failures are caught too; NetworkException must stay
        // before the general clause to keep its status.
        return try{
            val apiResponse = eventSecureTicketsService.fetchEvent(eventInfo, isNfcSupported)
            // Map ApiEvent (data layer) to Event (domain layer)
            val publicPlusEvent = apiResponse.toDomain()
            BaseResult.Success(publicPlusEvent)
        }catch (e : NetworkException){
            BaseResult.NetworkError(e.status,e.message)
        }catch (e : Exception){
            BaseResult.GenericError(e.message,e)
        }

    }
}
