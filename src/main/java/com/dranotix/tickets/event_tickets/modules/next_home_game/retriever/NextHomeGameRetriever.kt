/*
 * Finds the next game for a given event. It fetches the event's details, then searches for events
 * with the same first attraction and first venue, sorted by date ascending. From those results it
 * picks the first event that is not the given one and starts after now. It returns null when
 * either repository call yields null, or when that event has no fitting image.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.retriever

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManager
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManager
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository

class NextHomeGameRetriever(
    private val repository: DiscoveryEventRepository,
    private val dateManager: NextHomeDateManager,
    private val imageManager: NextHomeImageManager
) {

    suspend operator fun invoke(eventId: String): NextHomeGame? {
        val event = repository.getEventDetails(eventId)

        if (event == null) {
            return null
        } else {
            return event.run {
                // A missing attraction or venue becomes an empty string, which is still sent in
                // the search request.
                val attractionId = event.attractions.firstOrNull()?.id ?: ""
                val venueId = event.venues.firstOrNull()?.id ?: ""

                val request = hashMapOf(
                    "attractionId" to attractionId,
                    "venueId" to venueId,
                    "sort" to "date,asc",
                    "includeTBA" to "no",
                    "includeTBD" to "no",
                    "includeTest" to "no"
                )

                val eventSearchResults = repository.searchEvents(request)

                if (eventSearchResults == null) {
                    return null
                } else {
                    return eventSearchResults.run {
                        // First upcoming game other than the current event; null if there is none
                        val upcomingGame = this.events.firstOrNull {
                            // Because results are sorted by date ascending, the first match is the
                            // earliest future event other than the current one. The "after now"
                            // check is left to dateManager.
                            it.id != eventId && dateManager.isDatetimeAfterCurrentDate(it.startDateTime)
                        }
                        upcomingGame?.run {
                            // attractionId comes from the original event, not the matched one. The
                            // image URL is whichever image imageManager picks for the matched
                            // event; with none, there is no game to show.
                            NextHomeGame(
                                attractionId,
                                this.title,
                                imageManager.getEventImage(this)?.url ?: return null
                            )
                        }

                    }
                }

            }
        }

    }
}
