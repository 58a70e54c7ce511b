/*
 * Renders a full-width TopBar with short sample titles, 0.0f as its float argument, no-op
 * callbacks and 0.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object OrdersScreenLambda11 {
    @Composable
    operator fun invoke() {
        TopBar("Event Title", "Event Subtitle", false, 0.0f, Modifier.fillMaxWidth(), true, {}, {}, {}, 0)
    }
}
