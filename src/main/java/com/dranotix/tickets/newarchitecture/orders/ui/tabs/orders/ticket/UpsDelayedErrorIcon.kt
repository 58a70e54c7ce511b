/*
 * Composable lambda giving Icons.error, the same icon upsFailedIcon returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val upsDelayedErrorIcon = @Composable { Icons.error }
