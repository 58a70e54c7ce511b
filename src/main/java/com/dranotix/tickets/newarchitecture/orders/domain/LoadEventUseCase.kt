/*
 * Reduces event loading to one suspend call: the event info and NFC-support flag pass unchanged to
 * the repository, whose BaseResult carries back either the Event or an Exception.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.TmxEventListModel

/**
 * Loads event data for an order.
 *
 * Delegates entirely to [EventRepository.fetchEvent].
 */
class LoadEventUseCase(
    private val eventRepository: EventRepository,
) {
    suspend operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo,
        isNfcSupported: Boolean,
    ): BaseResult<Event, Exception> = eventRepository.fetchEvent(eventInfo, isNfcSupported)
}
