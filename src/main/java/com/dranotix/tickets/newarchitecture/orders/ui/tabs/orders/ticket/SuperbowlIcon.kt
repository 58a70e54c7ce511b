/*
 * Composable lambda giving Icons.collection; it must be invoked inside a composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val superbowlIcon = @Composable { Icons.collection }
