/*
 * Declares suspending lookups for a single event's details, which are nullable when unavailable,
 * and for an event search driven by string query parameters.
 */
package com.dranotix.tickets.event_tickets.modules.repository

import com.dranotix.tickets.event_tickets.modules.model.EventDetails
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

/**
 * Repository interface for retrieving event data from Discovery API
 */
interface DiscoveryEventRepository {
    suspend fun getEventDetails(eventId: String): EventDetails?
    suspend fun searchEvents(params: Map<String, String>): EventSearchResults
}
