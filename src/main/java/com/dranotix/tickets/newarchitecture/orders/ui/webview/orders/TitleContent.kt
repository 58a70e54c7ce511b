/*
 * Shows the activity's screen title as text in the top bar, and draws nothing when the title is
 * null.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class TitleContent(private val ctx: OrdersWebViewActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ctx.screenTitle?.let {
            Text(text = it)
        }
    }
}
