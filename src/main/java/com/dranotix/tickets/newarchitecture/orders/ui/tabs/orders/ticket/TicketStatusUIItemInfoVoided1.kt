package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import x3.d_2

/**
 * Voided tickets show the error icon, paired with voidedErrorColor below.
 */
internal val voidedIcon: @Composable () -> d_2 = {
    Icons.error
}
