/*
 * Supplies the credit card icon as a composable lambda, so Icons.creditCard is read only when
 * invoked.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val creditCardIcon: @Composable () -> Painter = { Icons.creditCard }
