package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

/**
 * Supplies the delayed-delivery icon.
 */
internal val delayedIcon: @Composable () -> Painter = { Icons.delayedDelivery }
