package com.dranotix.tickets.event_tickets

/**
 * Whether a web page opened from the tickets screen is showing or was closed.
 */
internal enum class WebViewState {
    Open,
    Close
}
