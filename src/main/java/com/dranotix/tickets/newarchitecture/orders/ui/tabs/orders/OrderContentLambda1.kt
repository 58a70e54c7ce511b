/*
 * Renders two OrderContent blocks stacked in a padded Column, each fed the same fixed order
 * reference and the same two seat tickets; the two calls differ only in their third argument, true
 * first and then false.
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
 * The inset uses the theme's xxsmall spacing, so it follows any change to TicketsSDKTheme
 * spacings.
 */
internal val OrderContentLambda1: @Composable () -> Unit = {
    val xxsmall = TicketsSDKTheme.spacings.xxsmall
    Column(
        modifier = Modifier.padding(xxsmall)
    ) {
        // Seats 5 and 6 of section 308, row 16; only the first item passes true as its second
        // argument.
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

        // Both trailing callbacks are empty lambdas, so nothing responds to them here.
        OrderContent(
            "3-12147/AGF",
            content,
            true,
            false,
            {},
            {}
        )
        // Built anew rather than reusing content, so the two calls never share one ArrayList.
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

        // The third argument is false here, which is the only difference from the call above.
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
