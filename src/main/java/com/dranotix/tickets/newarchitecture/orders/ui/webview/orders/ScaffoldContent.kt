/*
 * Lays out the screen as a scaffold with the top bar on top and the web view body passed the
 * scaffold's inner padding.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

class ScaffoldContent(private val ctx: OrdersWebViewActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Scaffold(
            topBar = { TopBarContent(ctx)() },
            content = { BodyContent(ctx)(it) }
        )
    }
}
