/*
 * Root content for the activity, which renders the whole scaffold inside the SDK theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.runtime.Composable
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

class OnCreateContent(private val ctx: OrdersWebViewActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TicketsSDKTheme(
            content = { ScaffoldContent(ctx)() }
        )
    }
}
