/*
 * Composable lambda returning Icons.delayedDelivery; it can only be invoked from composable code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val thirdPartyDelayedIcon = @Composable { Icons.delayedDelivery }
