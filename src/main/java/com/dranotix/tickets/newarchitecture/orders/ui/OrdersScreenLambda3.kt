/*
 * Renders TopBar with long title and subtitle strings and 1.0f as its float argument, so long text
 * can be checked in the bar's layout.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object OrdersScreenLambda3 {
    @Composable
    operator fun invoke() {
        TopBar("Very Long Event Title that tests the max length", "Very Long Event subtitle that tests the max length", false, 1.0f, Modifier.fillMaxWidth(), true, {}, {}, {}, 0)
    }
}
