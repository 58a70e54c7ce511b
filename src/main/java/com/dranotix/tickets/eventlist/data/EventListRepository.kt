/*
 * Turns the remote event list fetch into a BaseResult, so callers receive a success or a typed
 * failure instead of a thrown exception.
 */
package com.dranotix.tickets.eventlist.data

import com.dranotix.core.arch.data.NetworkException
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

class EventListRepository(private val remoteDataSource: EventListRemoteDataSource) {

    suspend fun getEventList(): BaseResult<TmxEventListResponseBody, Exception> {
        try {
            return BaseResult.Success(remoteDataSource.getEventList())
        } catch(networkException: NetworkException) {
            // Catch clauses are tried in order, so a NetworkException is mapped here, with its
            // status, before the general Exception clause can take it.
            return BaseResult.NetworkError(status = networkException.status, message = networkException.message)
        } catch (exception: Exception) {
            return BaseResult.GenericError(message = exception.message, exception = exception)
        }
    }
}
