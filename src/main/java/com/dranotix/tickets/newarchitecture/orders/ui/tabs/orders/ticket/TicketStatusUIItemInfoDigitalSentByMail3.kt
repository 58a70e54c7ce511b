/*
 * Supplies the sent-by-mail action icon, Icons.info, the same icon each action lambda returns.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val sentByMailActionIcon: @Composable () -> Painter = { Icons.info }
