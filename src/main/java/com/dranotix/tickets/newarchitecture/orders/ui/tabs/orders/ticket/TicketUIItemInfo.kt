/*
 * Converts domain TicketItemInfo values into three UI shapes for a ticket's seat details, turning
 * seat keys and general-admission titles into LocalizedText.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.domain.TicketItemInfo
import java.util.LinkedHashMap

sealed class TicketUIItemInfo {

    data class LabelledItemWithTitle(
        val item: Pair<*, *>,
        val text: LocalizedText
    ) : TicketUIItemInfo()

    /**
     * A LinkedHashMap keeps insertion order, so the labels appear in the order they were added.
     */
    data class LabelledList(
        val items: LinkedHashMap<String, String>
    ) : TicketUIItemInfo()

    data class Title(
        val text: LocalizedText
    ) : TicketUIItemInfo()
}

internal fun Pair<String, String>.localizeKeys(): Pair<LocalizedText, String> = first.run {
    // Only section, seat and row are matched, case-sensitively; any other key falls back to the
    // section label, and the value is kept as is.
    val localizedText = when (this) {
        "section" -> LocalizedText(R.string.orders_screen_section_label)
        "seat" -> LocalizedText(R.string.orders_screen_seat_label)
        "row" -> LocalizedText(R.string.orders_screen_row_label)
        else -> LocalizedText(R.string.orders_screen_section_label)
    }
    Pair(localizedText, second)
}

/**
 * Every general-admission case uses orders_screen_general_admission with exactly one argument,
 * which is an empty string when there are no extra items.
 */
internal fun TicketItemInfo.toTicketInfoUIItem(): TicketUIItemInfo = when (this) {
    is TicketItemInfo.GALabelledItemWithTitle -> TicketUIItemInfo.LabelledItemWithTitle(
        item = @Suppress("UNCHECKED_CAST") (item as Pair<String, String>).localizeKeys(),
        text = LocalizedText(
            R.string.orders_screen_general_admission,
            listOf("")
        )
    )

    is TicketItemInfo.GAUnlabelledItemsWithTitle -> {
        // With items the argument is their string form followed by a comma and a space; with none
        // it is empty, as for GATitle.
        val formattedLabelledSet = if (items.isNotEmpty()) "$items, " else ""
        TicketUIItemInfo.Title(
            text = LocalizedText(R.string.orders_screen_general_admission, listOf(formattedLabelledSet))
        )
    }

    is TicketItemInfo.LabelledList -> TicketUIItemInfo.LabelledList(items = items)
    is TicketItemInfo.GATitle -> TicketUIItemInfo.Title(
        LocalizedText(
            R.string.orders_screen_general_admission,
            listOf("")
        )
    )
}
