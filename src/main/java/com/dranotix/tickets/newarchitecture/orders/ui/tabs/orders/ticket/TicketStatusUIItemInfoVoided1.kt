/*
 * Supplies the Voided status icon, Icons.error, resolved when the row is composed.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter

internal val voidedIcon: @Composable () -> Painter = {
    Icons.error
}
