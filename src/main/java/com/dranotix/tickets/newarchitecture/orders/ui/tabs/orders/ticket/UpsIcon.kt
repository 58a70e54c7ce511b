/*
 * Composable lambda giving Icons.info, identical to upsDelayedInfoIcon, invoked inside a
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val upsIcon = @Composable { Icons.info }
