/*
 * Draws the top bar's back chevron with a localized content description for accessibility. Tapping
 * it finishes the activity at once and skips the web view's page history, unlike the system back
 * press.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons

class NavigationIconContent(private val ctx: OrdersWebViewActivity) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconButton(
            onClick = { ctx.finish() }
        ) {
            Icon(
                painter = Icons.chevronLeft,
                contentDescription = stringResource(
                    R.string.orders_screen_webview_go_back
                )
            )
        }
    }
}
