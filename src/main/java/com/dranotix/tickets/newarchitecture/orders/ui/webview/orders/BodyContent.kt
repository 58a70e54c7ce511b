/*
 * Fills the scaffold body with the web view for the activity's url, padded by the scaffold's
 * insets so the top bar does not cover it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.webview.WebViewScreen

class BodyContent(private val ctx: OrdersWebViewActivity) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        WebViewScreen(
            url = ctx.url,
            onBackPressed = { ctx.finish() },
            modifier = Modifier.padding(paddingValues)
        )
    }
}
