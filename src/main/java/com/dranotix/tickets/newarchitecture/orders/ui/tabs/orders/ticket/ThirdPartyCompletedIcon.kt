/*
 * Composable lambda returning Icons.external, the same icon thirdPartyConfirmedIcon returns;
 * composable callers only.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val thirdPartyCompletedIcon = @Composable { Icons.external }
