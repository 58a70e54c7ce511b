/*
 * Hosts the promo web view content in a Material 3 Scaffold and passes the scaffold's inner
 * padding on to it. A new content object is built each time the lambda recomposes.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

internal class PromoModulesWebViewActivityScaffold(
    private val webViewClient: PromoModulesWebViewActivityWebViewClient,
    private val activity: PromoModulesWebViewActivity
) {

    @Composable
    operator fun invoke() {
        Scaffold { paddingValues ->
            PromoModulesWebViewActivityContent(webViewClient, activity)(paddingValues)
        }
    }
}
