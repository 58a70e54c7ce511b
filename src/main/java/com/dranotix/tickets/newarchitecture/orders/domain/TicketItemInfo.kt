/*
 * Closed set of shapes that ticket item details can take; a when over them can be exhaustive
 * without an else branch.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import java.util.LinkedHashMap

sealed class TicketItemInfo {
    data object GATitle : TicketItemInfo()

    data class GALabelledItemWithTitle(val item: Pair<*, *>) : TicketItemInfo()

    data class GAUnlabelledItemsWithTitle(val items: String) : TicketItemInfo()

    /**
     * LinkedHashMap keeps entries in insertion order, so labels come back in the order they were
     * added.
     */
    data class LabelledList(val items: LinkedHashMap<String, String>) : TicketItemInfo()
}
