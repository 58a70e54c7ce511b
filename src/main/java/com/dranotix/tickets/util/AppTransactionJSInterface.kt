package com.dranotix.tickets.util

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * JSInterface to be added to a WebView for receiving transaction events
 *
 * Example of adding it to the WebView:
 * WebView.addJavascriptInterface(AppTransactionJSInterface(this), AppTransactionJSInterface.TRANSACTION_EVENT_JSBRIDGE)
 * and calling it from the page:
 * window.android.appviewTransactionEvent(JSON.stringify({...}));
 */
internal class AppTransactionJSInterface(private val activity: AppCompatActivity) {

    /**
     * Called from JavaScript with the event JSON; every call marks the order as upgraded
     * @param json event payload sent by the page
     */
    @JavascriptInterface
    fun appviewTransactionEvent(json: String) {
        activity.lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.orderUpgraded(true)
        }
    }

    companion object {
        const val TAG = "AppTransactionJSInterface"
        const val TRANSACTION_EVENT_JSBRIDGE = "android"
    }
}
