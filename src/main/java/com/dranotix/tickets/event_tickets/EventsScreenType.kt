package com.dranotix.tickets.event_tickets

/**
 * Which half of the events list a page shows: the upcoming events or the past ones.
 */
enum class EventsScreenType {
    UPCOMING,
    PAST
}
