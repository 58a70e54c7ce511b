/*
 * Supplies the print-at-home action icon, Icons.info, identical to the other action icon lambdas.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val printAtHomeActionIcon: @Composable () -> Painter = { Icons.info }
