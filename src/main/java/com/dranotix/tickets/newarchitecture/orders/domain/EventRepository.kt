/*
 * Declares the suspending lookup that turns an event-list entry into a domain Event, returning
 * either the event or an Exception inside a BaseResult.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel

interface EventRepository {
    /**
     * When callers omit isNfcSupported, it defaults to false.
     */
    suspend fun fetchEvent(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean = false
    ): BaseResult<Event, Exception>
}
