/*
 * Wraps the callback-based event list request in a suspending call that returns a Result. Each
 * parsed event is copied with its source set to "*HOST*". An unparseable body or a missing events
 * list still succeeds, with an empty list.
 */
package com.dranotix.tickets

import com.dranotix.tickets.eventlist.TmxEventListRepo
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.network.TmxNetworkRequestListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class EventsManager(
    private val eventListRepo: TmxEventListRepo
) {

    /** Fetches events list and returns Result with events or error */
    suspend fun getEvents(): Result<List<TmxEventListResponseBody.TmEvent>> = suspendCancellableCoroutine { continuation ->
        eventListRepo.getEventList(object : TmxNetworkRequestListener {
            override fun onResponse(response: String?) {
                val eventListResponse = TmxEventListResponseBody.fromJson(response)

                // A new list of the events, each marked with its source
                val enhancedEvents = eventListResponse?.events?.map { event ->
                    event.copy(memberIdFilter = TmxEventListResponseBody.MEMBER_ID_FOR_HOST)
                }

                val events = enhancedEvents ?: emptyList()
                continuation.resume(Result.success(events)) { _, _, _ -> }
            }

            override fun onError(statusCode: Int, error: String?) {
                // The status code is dropped; only the error text survives, as the message of a
                // plain Exception.
                continuation.resume(Result.failure(Exception(error)))
            }
        })
    }
}
