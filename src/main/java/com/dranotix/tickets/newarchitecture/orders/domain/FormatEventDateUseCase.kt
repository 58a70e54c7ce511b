/*
 * Turns an event date into display text, either with a locale-aware pattern for a LocalDateTime or
 * through DateUtil for the event-list date type; null input yields null in both cases.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import android.content.Context
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.DateUtil
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

class FormatEventDateUseCase(
    private val context: Context
) {

    operator fun invoke(date: LocalDateTime?): String? {
        return date?.let {
            // The time part follows the device's 12/24-hour setting: 19:30 shows as 19:30 with
            // HH:mm and as 7:30 PM with h:mm a.
            val pattern = "EEE, dd MMM yyyy • ${if (DateUtil.uses24HourFormat(context)) "HH:mm" else "h:mm a"}"
            // The value is only tagged with the system zone, not shifted, and the output is
            // upper-cased with Locale.ROOT, so weekday and month abbreviations appear in capitals.
            DateTimeFormatter
                .ofPattern(pattern)
                .withLocale(Locale.getDefault())
                .format(date.atZone(ZoneId.systemDefault()))
                .uppercase(Locale.ROOT)
        }
    }

    operator fun invoke(eventDate: TmxEventListResponseBody.EventDate?): String? {
        return eventDate?.let {
            DateUtil.getFormattedDate(context, it, DateUtil.DateFormatType.DATE_FORMAT_V2)
        }
    }
}
