/*
 * Composable lambda giving Icons.money; it can only be invoked during a composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val refundedIcon = @Composable { Icons.money }
