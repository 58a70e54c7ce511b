/*
 * Renders the shared WebViewScreen for the promo web view activity. It loads the activity's url
 * through the promo WebViewClient and insets the view by the padding the enclosing Scaffold
 * supplies.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen

internal class PromoModulesWebViewActivityContent(
    private val webViewClient: PromoModulesWebViewActivityWebViewClient,
    private val activity: PromoModulesWebViewActivity
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The url is read from the activity each time this composes. The caller's padding is
        // applied as a modifier so the web view stays inside the reserved area.
        WebViewScreen(
            webViewClient,
            WebViewData.URL(activity.url),
            Modifier.padding(paddingValues),
        )
    }
}
