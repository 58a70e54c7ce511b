/*
 * Composable lambda returning Icons.external, the same icon thirdPartyCompletedIcon returns;
 * composable callers only.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

internal val thirdPartyConfirmedIcon = @Composable { Icons.external }
