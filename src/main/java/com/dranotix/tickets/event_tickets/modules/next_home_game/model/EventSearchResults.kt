/*
 * Models an event search response as nested immutable data classes: a list of events, each with
 * its start time and images.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.model

data class EventSearchResults(val events: List<Event>) {
    data class Event(
        val id: String,
        val title: String,
        val startDateTime: String,
        val images: List<Image>
    ) {
        data class Image(
            val ratio: String,
            val width: Int,
            val url: String
        )
    }
}
