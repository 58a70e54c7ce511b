/*
 * Composable lambda giving Icons.transfer, the same icon transferAcceptedToIcon returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val transferAcceptedIcon = @Composable { Icons.transfer }
