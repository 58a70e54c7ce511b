/*
 * Composable lambda giving Icons.delayedDelivery; callers invoke it inside a composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val thirdPartyIcon = @Composable { Icons.delayedDelivery }
