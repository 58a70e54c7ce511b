/*
 * Composable lambda giving Icons.error, shared with upsDelayedErrorIcon, invoked inside a
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val upsFailedIcon = @Composable { Icons.error }
