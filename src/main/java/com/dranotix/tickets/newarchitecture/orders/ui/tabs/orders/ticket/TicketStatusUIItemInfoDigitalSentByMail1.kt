/*
 * Supplies the sent-by-mail icon, Icons.message, lazily through a lambda callable only during
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val sentByMailIcon: @Composable () -> Painter = { Icons.message }
