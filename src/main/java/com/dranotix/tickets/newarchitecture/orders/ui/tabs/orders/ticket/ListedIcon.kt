/*
 * Yields Icons.resale through a composable lambda, so only composable code may invoke it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val listedIcon = @Composable { Icons.resale }
