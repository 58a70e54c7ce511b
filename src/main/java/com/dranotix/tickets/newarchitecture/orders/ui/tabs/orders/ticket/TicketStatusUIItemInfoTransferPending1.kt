package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import x3.d_2

/**
 * Same transfer icon as the pending-to status.
 */
internal val transferPendingIcon: @Composable () -> d_2 = {
    Icons.transfer
}
