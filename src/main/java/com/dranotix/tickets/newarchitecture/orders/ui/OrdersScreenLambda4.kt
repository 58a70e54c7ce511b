/*
 * Draws the barcode icon tinted with onPrimary; the null content description leaves it undescribed
 * for accessibility services.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object OrdersScreenLambda4 {
    @Composable
    operator fun invoke() {
        Icon(Icons.barcode, null, tint = TicketsSDKTheme.colors.onPrimary)
    }
}
