/*
 * Reports whether an ISO-8601 instant string is later than the device's current time.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Date

class NextHomeDateManagerImpl
        : NextHomeDateManager {

    override fun isDatetimeAfterCurrentDate(datetimeString: String): Boolean {
        return try {
            Instant.from(DateTimeFormatter.ISO_INSTANT.parse(datetimeString))
                .isAfter(Date().toInstant())
        } catch (e: Exception) {
            // A string that cannot be parsed counts as not in the future, rather than throwing.
            false
        }
    }

}
