/*
 * Keeps one cached event in memory; saveEvent must run first, since event is lateinit and reading
 * it earlier throws. Each change replaces the event's ticket list with a new one.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources

import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.EventCache
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.model.TicketCache

class TicketsSource {
    lateinit var event: EventCache
        private set

    /**
     * Returns a copy, so callers cannot alter the stored list through it.
     */
    val tickets: List<TicketCache>
        get() = event.tickets.toList()

    fun add(ticket: TicketCache) {
        event.tickets = event.tickets.toMutableList().also { tickets ->
            tickets.add(ticket)
        }
    }

    fun clear() {
        event.tickets = emptyList()
    }

    fun clearAndLoadDefault() {
        clear()
    }

    fun saveEvent(event: EventCache) {
        this.event = event
    }

    fun update(
        ticket: TicketCache,
        assignStatus: TicketCache.Status? = null,
        transferStatus: TicketCache.Status? = null,
        isAttended: Boolean? = null,
    ) {
        // The ticket is found by data-class equality on all fields, so a copy with any field
        // changed is not found and the update is skipped.
        val index = event.tickets.indexOfFirst {
            it == ticket
        }.takeIf { it != -1 } ?: return

        val newList = event.tickets.toMutableList()

        val ticket = ticket.copy(
            status = assignStatus ?: ticket.status,
            transferStatus = transferStatus ?: ticket.transferStatus,
            isAttended = isAttended ?: ticket.isAttended,
        )
        newList[index] = ticket

        event.tickets = newList
    }
}
