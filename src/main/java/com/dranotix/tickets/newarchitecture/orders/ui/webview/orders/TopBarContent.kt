/*
 * Builds the top app bar from the title and back-icon pieces, each made with the same activity,
 * and colors it from the SDK theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

class TopBarContent(private val ctx: OrdersWebViewActivity) : @Composable () -> Unit {

    /**
     * TopAppBar is marked experimental in Material 3, so this opt-in is needed for the call to
     * compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = { TitleContent(ctx)() },
            navigationIcon = { NavigationIconContent(ctx)() },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = TicketsSDKTheme.colors.primary,
                titleContentColor = TicketsSDKTheme.colors.onPrimary,
                navigationIconContentColor = TicketsSDKTheme.colors.onPrimary,
                actionIconContentColor = TicketsSDKTheme.colors.onSecondary
            )
        )
    }
}
