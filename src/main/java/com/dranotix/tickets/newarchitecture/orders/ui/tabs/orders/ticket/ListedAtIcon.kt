/*
 * Composable lambda returning Icons.resale; only composable code can invoke it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val listedAtIcon = @Composable { Icons.resale }
