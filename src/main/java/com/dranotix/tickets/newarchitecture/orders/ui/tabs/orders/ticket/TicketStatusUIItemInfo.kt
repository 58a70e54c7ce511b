package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.currentComposer
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import pu.ThemeColorHelper

/**
 * Only a sender gets an edit action, which raises EditAssign; everyone else gets null, so no
 * action icon.
 */
internal fun assignActionIcon(isSender: Boolean): IconData? =
    if (isSender)
        IconData(
            icon = { Icons.edit },
            action = OrdersViewModel.Intent.EditAssign,
            contentDescription = null,
        )
    else
        null

/**
 * The status icon carries no action; its progress lambda runs the theme color lookup during
 * composition.
 */
internal fun assignStatusIcon(): IconData =
    IconData(
        icon = { Icons.assign },
        progress = {
            ThemeColorHelper.themeColor(TicketsSDKTheme, currentComposer, 6, currentComposer, 0)
        },
        contentDescription = null,
    )
