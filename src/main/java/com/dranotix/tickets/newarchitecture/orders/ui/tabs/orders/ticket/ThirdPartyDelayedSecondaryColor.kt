package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

// Secondary colour taken from the light variant of the theme colours.
internal val thirdPartyDelayedSecondaryColor = @Composable { TicketsSDKTheme.colors.forceLight().secondary }
