/*
 * Composable lambda returning Icons.info; it can only be invoked from composable code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val flashSeatsCompletedIcon = @Composable { Icons.info }
