/*
 * Holds eight fixed composable lambdas, each drawing one piece of ticket info from hard-coded
 * sample data. Some pass a Title or a LabelledList through TicketListItemInfoSection, and others
 * call TitleContent or LabelledListContent directly. Each lambda takes no parameters and reads no
 * shared state. Every title sample uses the general-admission string resource, and every list
 * sample uses an ordered map.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info

import androidx.compose.runtime.Composable

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo

/**
 * Lets the short numbered lambda_N property names pass the minimum-length naming check.
 */
@Suppress("VariableMinLength")
internal object ComposableSingletons {
    /**
     * Routes a Title through the section composable, which picks the layout for it; lambda_5 is
     * the same.
     */
    internal val lambda_1: @Composable () -> Unit = {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.orders_screen_general_admission,
                    listOf("")
                )
            )
        )
    }
    /**
     * LabelledList uses these entries as given. The upper-case keys here would not match
     * localizeKeys, which only maps lower-case "section", "seat" and "row".
     */
    internal val lambda_2: @Composable () -> Unit = {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SEC" to "101",
                    "ROW" to "20",
                    "SEAT" to "1"
                )
            )
        )
    }
    /**
     * Calls LabelledListContent directly with a much longer section value than lambda_7, which
     * otherwise matches.
     */
    internal val lambda_3: @Composable () -> Unit = {
        LabelledListContent(
            list = TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SEC" to "SEKTION 340 VANSTER",
                    "ROW" to "20",
                    "SEAT" to "1"
                )
            )
        )
    }
    /**
     * Draws the title content without the section wrapper; lambda_8 is identical.
     */
    internal val lambda_4: @Composable () -> Unit = {
        TitleContent(
            title = TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.orders_screen_general_admission,
                    listOf("")
                )
            )
        )
    }
    internal val lambda_5: @Composable () -> Unit = {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.orders_screen_general_admission,
                    listOf("")
                )
            )
        )
    }
    /**
     * Has the same entries as lambda_2; linkedMapOf keeps the section, row, seat insertion order
     * when the map is iterated.
     */
    internal val lambda_6: @Composable () -> Unit = {
        TicketListItemInfoSection(
            ticketInfo = TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SEC" to "101",
                    "ROW" to "20",
                    "SEAT" to "1"
                )
            )
        )
    }
    /**
     * Calls the list content directly with the short section value.
     */
    internal val lambda_7: @Composable () -> Unit = {
        LabelledListContent(
            list = TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SEC" to "101",
                    "ROW" to "20",
                    "SEAT" to "1"
                )
            )
        )
    }
    internal val lambda_8: @Composable () -> Unit = {
        TitleContent(
            title = TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.orders_screen_general_admission,
                    listOf("")
                )
            )
        )
    }
}
