/*
 * Lays out the ticket details screen inside a Material 3 Scaffold that fills the available space,
 * keeps clear of the system bars and uses the theme's surfaceVariant color.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TicketDetailsScaffold(onFinish: () -> Unit) {
    Scaffold(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(1f)
            .systemBarsPadding(),
        containerColor = TicketsSDKTheme.colors.surfaceVariant
    ) {
        // onFinish is handed to TicketDetailsScreen unchanged.
        TicketDetailsScreen(onFinish = onFinish)
    }
}
