package com.dranotix.tickets.util

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import java.text.ParseException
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
