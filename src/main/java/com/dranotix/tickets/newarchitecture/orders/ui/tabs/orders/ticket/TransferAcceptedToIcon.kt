/*
 * Composable lambda giving Icons.transfer, identical to transferAcceptedIcon, invoked inside a
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val transferAcceptedToIcon = @Composable { Icons.transfer }
