/*
 * Hosts an Android WebView inside Compose and closes a navigation screen. WebViewScreen builds the
 * view once with the client, settings and JavaScript bridges, then loads the URL or raw data.
 * closeScreen navigates up to the previous non-graph destination, or else runs the callback and
 * finishes the activity.
 */
package com.dranotix.tickets.newarchitecture.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge
import androidx.navigation.NavController
import androidx.navigation.NavGraph

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
internal fun WebViewScreen(
    webViewClient: WebViewClient,
    data: WebViewData,
    modifier: Modifier = Modifier,
    bridges: List<JavascriptInterfaceBridge> = emptyList(),
) {
    // The factory runs once per view, so later changes to webViewClient or bridges are not
    // applied. The update block loads the data on first layout and again when recomposition passes
    // new data.
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                setWebViewClient(webViewClient)
                clearHistory()
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.allowFileAccess = false
                settings.cacheMode = WebSettings.LOAD_DEFAULT

                for (bridge in bridges) {
                    // Each bridge is exposed to page JavaScript under bridge.name, which needs
                    // JavaScript enabled above.
                    addJavascriptInterface(bridge, bridge.name)
                }
            }
        },
        update = { view ->
            when (data) {
                is WebViewData.URL -> view.loadUrl(data.url)
                is WebViewData.WebData -> view.loadDataWithBaseURL(
                    data.baseUrl,
                    data.data,
                    data.mimeType,
                    data.encoding,
                    data.historyUrl
                )
            }
        },
        modifier = modifier
    )
}

internal fun NavController.closeScreen(context: Context, onClose: () -> Unit) {
    // Skips the current entry and looks for the previous one that is not a navigation graph
    val iterator = this.currentBackStack.value.reversed().iterator()
    // Back stack [graph, A, B] reverses to B, A, graph: B is skipped and A qualifies, so
    // navigateUp runs. With [graph, A], only the graph remains, so the screen closes. An empty
    // stack also takes the close path.
    if (iterator.hasNext()) {
        iterator.next()
    }
    // An entry qualifies only if its destination is not a navigation graph.
    val previousBackStackEntry = iterator.asSequence().firstOrNull { it.destination !is NavGraph }

    if (previousBackStackEntry == null) {
        onClose()
        context.getActivity()?.finish()
    } else {
        this.navigateUp()
    }
}
