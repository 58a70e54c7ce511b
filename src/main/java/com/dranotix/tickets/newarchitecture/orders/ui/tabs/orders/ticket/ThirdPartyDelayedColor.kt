/*
 * Composable lambda reading themeColor from TicketsSDKTheme as is, whereas
 * thirdPartyDelayedSecondaryColor forces the light colour set.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val thirdPartyDelayedColor = @Composable { TicketsSDKTheme.themeColor }
