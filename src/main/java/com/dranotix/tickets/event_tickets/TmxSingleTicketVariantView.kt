/*
 * Parses zoned timestamps, retrying with a normalized offset: "+0530" becomes "+05:30".
 */
package com.dranotix.tickets.event_tickets

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

// region Extensions
internal fun String.normalizeOffset(): String =
    this.replace(Regex("([+-]\\d{2})(\\d{2})"), "$1:$2")

internal fun String.tryParseZonedDateTime(formatter: DateTimeFormatter): ZonedDateTime =
    try {
        ZonedDateTime.parse(this, formatter)
    } catch (_: DateTimeParseException) {
        // If the retry also fails, DateTimeParseException reaches the caller.
        ZonedDateTime.parse(normalizeOffset(), formatter)
    }
// endregion
