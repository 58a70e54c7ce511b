package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Takes secondary from TicketsSDKTheme.colors.forceLight() rather than the current palette.
 */
internal val thirdPartySecondaryColor = @Composable {
    TicketsSDKTheme.colors.forceLight().secondary
}
