/*
 * Supplies the delete icon of the TransferPending action, which sends CancelTransfer for the
 * ticket.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter

internal val transferPendingActionIcon: @Composable () -> Painter = {
    Icons.delete
}
