/*
 * Composable lambda reading themeColor from TicketsSDKTheme; being composable, it may only be
 * invoked during composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.newarchitecture.orders.ui.theme.themeColor

internal val listedAtColor = @Composable { TicketsSDKTheme.themeColor }
