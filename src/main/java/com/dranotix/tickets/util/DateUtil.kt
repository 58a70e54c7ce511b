package com.dranotix.tickets.util

import android.content.Context
import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.text.ParseException
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Extension function to convert string into Date type
 *
 * @param format Format for the date input.
 *
 * @return Date after Parsing the String, or null if it cannot be parsed.
 */
internal fun String.convertToDate(format: String = "yyyy-MM-dd'T'HH:mm:ssZ"): Date? {
    val sdf: DateFormat = SimpleDateFormat(format, Locale.getDefault())
    return try {
        sdf.parse(this)
    } catch (ex: ParseException) {
        null
    }
}

/** Date formatting for events and tickets. */
object DateUtil {

    enum class DateFormatType(val pattern: String) {
        DATE_FORMAT_V1("EEE, MMM d, yyyy h:mm a"),
        DATE_FORMAT_V2("EEE • MMM d, yyyy • h:mm a")
    }

    /**
     * The event's start as the venue sees it: the UTC start in the event's time zone, else the
     * local start with its offset, else the local date and time in the event's time zone.
     */
    fun getEventStartDate(eventDate: TmxEventListResponseBody.EventDate?): ZonedDateTime? {
        eventDate ?: return null
        val zone = eventDate.mTimeZone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.systemDefault()
        eventDate.mDateTimeUtc?.let { utc ->
            runCatching { return Instant.parse(utc).atZone(zone) }
        }
        eventDate.mDateTime?.let { local ->
            runCatching { return OffsetDateTime.parse(local).atZoneSameInstant(zone) }
            runCatching { return LocalDateTime.parse(local).atZone(zone) }
        }
        return eventDate.mDate?.let { runCatching { LocalDate.parse(it).atStartOfDay(zone) }.getOrNull() }
    }

    /** Milliseconds until the event starts (negative once started); Long.MAX_VALUE when unknown. */
    fun getMillisToEventStart(eventDate: TmxEventListResponseBody.EventDate?): Long =
        getEventStartDate(eventDate)?.let { it.toInstant().toEpochMilli() - System.currentTimeMillis() }
            ?: Long.MAX_VALUE

    /** The event's date as shown in lists; an override text or the server's display text wins. */
    fun getFormattedDate(
        context: Context,
        eventDate: TmxEventListResponseBody.EventDate?,
        type: DateFormatType = DateFormatType.DATE_FORMAT_V1
    ): String {
        eventDate ?: return ""
        if (eventDate.mHasDateOverride && !eventDate.mDateOverrideText.isNullOrBlank()) {
            return eventDate.mDateOverrideText.orEmpty()
        }
        val start = getEventStartDate(eventDate) ?: return eventDate.mDisplayDateTime.orEmpty()
        return DateTimeFormatter.ofPattern(type.pattern, locale(context)).format(start)
    }

    /** The ticket's purchase date; throws DateTimeParseException when the server's date is not ISO-8601. */
    fun getFormattedPurchaseDate(
        context: Context,
        ticket: TmxEventTicketsResponseBody.EventTicket,
        withTime: Boolean = true
    ): String {
        val date = OffsetDateTime.parse(ticket.mPurchaseDate.orEmpty())
        return DateTimeFormatter.ofPattern(if (withTime) "MMM d, yyyy h:mm a" else "MMM d, yyyy", locale(context)).format(date)
    }

    /** Formats an ISO-8601 date with the given pattern; "" when the date is missing or not ISO-8601. */
    fun formatDateTimeForDelayedTicket(pattern: String, date: String?, locale: Locale): String {
        date ?: return ""
        val parsed = runCatching { OffsetDateTime.parse(date).toZonedDateTime() }.getOrNull()
            ?: runCatching { Instant.parse(date).atZone(ZoneId.systemDefault()) }.getOrNull()
            ?: return ""
        return DateTimeFormatter.ofPattern(pattern, locale).format(parsed)
    }

    fun uses24HourFormat(context: Context): Boolean = android.text.format.DateFormat.is24HourFormat(context)

    private fun locale(context: Context): Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
}
