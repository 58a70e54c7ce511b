package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import x3.d_2

/**
 * Same Icons.info as the flash seats and notification info lambdas.
 */
internal val MobileTransferInProgressInfoIcon: @Composable () -> d_2 = {
    val icon = Icons.info
    icon
}
