/*
 * Formats a purchase date as a medium-length localized date in the default locale and leaves out
 * the time; null input returns null.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

class FormatPurchaseDateUseCase {
    operator fun invoke(purchaseDate: LocalDateTime?): String? {
        return purchaseDate?.let {
            // The MEDIUM style chooses the field order and month form for the locale.
            DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                .withLocale(Locale.getDefault())
                .format(purchaseDate.atZone(ZoneId.systemDefault()))
        }
    }
}
