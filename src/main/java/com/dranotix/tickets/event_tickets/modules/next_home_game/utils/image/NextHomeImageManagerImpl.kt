/*
 * Picks the first event image, in list order, whose ratio is 16_9 and whose width fits within the
 * current screen width, or none.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDevice

class NextHomeImageManagerImpl(
    private val utils: NextHomeDevice
) : NextHomeImageManager {

    companion object {
        private const val MIN_RATIO = "16_9"
    }

    override fun getEventImage(event: EventSearchResults.Event): EventSearchResults.Event.Image? {
        return event.images.firstOrNull {
            // Null when no image qualifies. The device width is read again for each image
            // checked.
            it.ratio == MIN_RATIO && it.width <= utils.getDeviceWidth()
        }
    }

}
