package com.dranotix.tickets.eventlist.data

import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * A [EventListRemoteDataSource] fetch the event list from remote
 * - getEventList() return the event list.
 */
interface EventListRemoteDataSource {
    /**
     * May throw; EventListRepository turns the failure into a BaseResult.
     */
    suspend fun getEventList(): TmxEventListResponseBody
}
