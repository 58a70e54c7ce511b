package com.dranotix.tickets.newarchitecture.orders.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel

/**
 * Represents the data for an icon, including optional badge, tint, and intent.
 * @param main The main icon composable.
 * @param badge Optional badge icon composable.
 * @param tint Optional tint composable.
 * @param intent Optional Intent associated with the icon.
 */
data class IconData(
    val main: @Composable () -> Painter,
    val badge: (@Composable () -> Painter)? = null,
    val onClick: (() -> Unit)? = null,
    val intent: OrdersViewModel.Intent? = null,
    val tint: (@Composable () -> Color)? = null,
    val contentDescription: String? = null
)
