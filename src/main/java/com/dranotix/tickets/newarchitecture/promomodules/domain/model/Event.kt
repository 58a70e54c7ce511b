package com.dranotix.tickets.newarchitecture.promomodules.domain.model

/** The event a promo may target, by any of its ids, its venue or its attraction. */
data class Event(
    val id: Id,
    val venue: Venue? = null,
    val attraction: Attraction? = null,
) {
    data class Id(val identifier: String?, val hostIdentifier: String?, val uniqueIdentifier: String?)
    data class Venue(val identifier: String?)
    data class Attraction(val identifier: String?)
}
