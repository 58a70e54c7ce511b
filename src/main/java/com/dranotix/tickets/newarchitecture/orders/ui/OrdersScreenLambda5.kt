/*
 * Shows the help-button label from string resources in labelMedium style.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object OrdersScreenLambda5 {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        Text(stringResource(R.string.help_button_text), style = TicketsSDKTheme.typography.labelMedium)
    }
}
