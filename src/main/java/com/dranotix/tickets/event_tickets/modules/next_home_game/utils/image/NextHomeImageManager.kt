package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

/** Picks the image an event is shown with. */
interface NextHomeImageManager {
    fun getEventImage(event: EventSearchResults.Event): EventSearchResults.Event.Image?
}
