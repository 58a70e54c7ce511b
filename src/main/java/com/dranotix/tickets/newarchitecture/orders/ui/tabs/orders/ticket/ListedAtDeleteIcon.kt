/*
 * Composable lambda returning Icons.delete; only composable code can invoke it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val listedAtDeleteIcon = @Composable { Icons.delete }
