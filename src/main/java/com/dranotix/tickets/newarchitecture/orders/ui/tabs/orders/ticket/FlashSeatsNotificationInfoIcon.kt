package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import x3.d_2

/**
 * Same Icons.info as the in-progress and mobile transfer info lambdas.
 */
internal val FlashSeatsNotificationInfoIcon: @Composable () -> d_2 = {
    val icon = Icons.info
    icon
}
