package com.dranotix.tickets.eventlist

import kotlinx.serialization.Serializable

/** The backend an event or ticket comes from. */
@Serializable
enum class EventSource {
    HOST,
    ARCHTICS,
    MICROFLEX,
    SPORTXR,
    THIRD_PARTY,
    THIRD_PARTY_PRIMARY,
    THIRD_PARTY_AGENT
}
