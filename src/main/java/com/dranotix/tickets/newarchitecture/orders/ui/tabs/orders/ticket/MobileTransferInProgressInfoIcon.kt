/*
 * Composable lambda yielding the Icons.info painter each time it runs; callers must invoke it
 * during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter

internal val MobileTransferInProgressInfoIcon: @Composable () -> Painter = {
    Icons.info
}
