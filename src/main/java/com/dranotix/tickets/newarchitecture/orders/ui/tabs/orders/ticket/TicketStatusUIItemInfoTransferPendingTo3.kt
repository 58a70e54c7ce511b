package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import x3.d_2

/**
 * The delete icon here matches the pending status action icon.
 */
internal val transferPendingToActionIcon: @Composable () -> d_2 = {
    Icons.delete
}
