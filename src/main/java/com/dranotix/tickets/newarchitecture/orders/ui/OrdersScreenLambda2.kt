/*
 * Renders the same full-width TopBar as OrdersScreenLambda11, except that its float argument is
 * 0.5f instead of 0.0f.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object OrdersScreenLambda2 {
    @Composable
    operator fun invoke() {
        TopBar("Event Title", "Event Subtitle", false, 0.5f, Modifier.fillMaxWidth(), true, {}, {}, {}, 0)
    }
}
