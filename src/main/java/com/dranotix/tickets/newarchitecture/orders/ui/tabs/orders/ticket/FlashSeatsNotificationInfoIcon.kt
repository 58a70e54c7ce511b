/*
 * Composable lambda that returns the Icons.info painter and can be invoked only from a composable
 * context.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter

internal val FlashSeatsNotificationInfoIcon: @Composable () -> Painter = {
    Icons.info
}
