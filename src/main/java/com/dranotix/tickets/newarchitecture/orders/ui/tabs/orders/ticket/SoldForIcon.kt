/*
 * Composable lambda returning Icons.resale; it can only be invoked from composable code.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val soldForIcon = @Composable { Icons.resale }
