/*
 * Composable lambda yielding the Icons.external painter; callers must invoke it from inside a
 * composable function.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter

internal val NotificationTicketExternalIcon: @Composable () -> Painter = {
    Icons.external
}
