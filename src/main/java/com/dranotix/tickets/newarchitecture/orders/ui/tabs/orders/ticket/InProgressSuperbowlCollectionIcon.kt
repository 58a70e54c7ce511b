package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import x3.d_2

/**
 * Composable, so call only during composition; the only lambda here returning Icons.collection.
 */
internal val InProgressSuperbowlCollectionIcon: @Composable () -> d_2 = {
    val icon = Icons.collection
    icon
}
