/*
 * Holds the display data for an upcoming game: attraction id, title and image URL.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.model

data class NextHomeGame(val attractionId: String, val title: String, val image: String)
