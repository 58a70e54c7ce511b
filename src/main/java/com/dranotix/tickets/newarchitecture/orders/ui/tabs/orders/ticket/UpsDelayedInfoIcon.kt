/*
 * Composable lambda giving Icons.info, the same icon upsIcon returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val upsDelayedInfoIcon = @Composable { Icons.info }
