/*
 * Lays out one fixed order twice inside a Column padded by the theme's xxsmall spacing. Each
 * OrderContent call gets the same reference string and its own list of two tickets, and the calls
 * differ only in the third argument, true and then false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import ag0.e0_2
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import l3.Modifier
import s1.Column
import s1.padding
import x2.Composable

/**
 * Padding comes from TicketsSDKTheme.spacings, so the gap around both blocks tracks the theme.
 */
internal val OrderContentLambda2: @Composable () -> Unit = {
    val xxsmall = TicketsSDKTheme.spacings.xxsmall
    Column(
        modifier = Modifier.padding(xxsmall)
    ) {
        // Two tickets in section 308, row 16, seats 5 and 6; the second argument is true for seat
        // 5 and false for seat 6.
        val content = arrayListOf(
            TicketUIItem(
                "Standard Ticket",
                true,
                TicketUIItemInfo.LabelledList(
                    e0_2.h("Section" to "308", "Row" to "16", "Seat" to "5")
                ),
                null
            ),
            TicketUIItem(
                "Standard Ticket",
                false,
                TicketUIItemInfo.LabelledList(
                    e0_2.h("Section" to "308", "Row" to "16", "Seat" to "6")
                ),
                null
            )
        )

        // The final two arguments are no-op lambdas.
        OrderContent(
            "3-12147/AGF",
            content,
            true,
            false,
            {},
            {}
        )
        // A separate list with identical items, so the second call does not reuse the first call's
        // ArrayList.
        val content1 = arrayListOf(
            TicketUIItem(
                "Standard Ticket",
                true,
                TicketUIItemInfo.LabelledList(
                    e0_2.h("Section" to "308", "Row" to "16", "Seat" to "5")
                ),
                null
            ),
            TicketUIItem(
                "Standard Ticket",
                false,
                TicketUIItemInfo.LabelledList(
                    e0_2.h("Section" to "308", "Row" to "16", "Seat" to "6")
                ),
                null
            )
        )

        // This call matches the one above except that its third argument is false.
        OrderContent(
            "3-12147/AGF",
            content1,
            false,
            false,
            {},
            {}
        )
    }
}
