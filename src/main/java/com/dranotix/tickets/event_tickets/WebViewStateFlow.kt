/*
 * Process-wide broadcast of WebViewState.Close; with no replay, a close emitted while nobody
 * collects is lost.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow

internal object WebViewStateFlow {
    private val _webViewState = MutableSharedFlow<WebViewState>()
    val webViewState: MutableSharedFlow<WebViewState> = _webViewState

    suspend fun webViewClosed() {
        _webViewState.emit(WebViewState.Close)
    }
}
