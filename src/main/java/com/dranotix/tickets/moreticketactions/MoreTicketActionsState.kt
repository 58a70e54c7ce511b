package com.dranotix.tickets.moreticketactions

/**
 * What the more-ticket-actions web flow asks of the app: the web view's state, and the seat
 * selection step of a transfer started from the page.
 */
internal data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.None
) {
    sealed class WebViewState {
        data object Idle : WebViewState()
        data object Start : WebViewState()
        data object StartTransferSell : WebViewState()
        data object Close : WebViewState()
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()
    }

    sealed class SeatSelectionState {
        data object None : SeatSelectionState()
        data class TransferViaSMS(val eventIds: List<String>) : SeatSelectionState()
        data class SelectSeats(val selectedEvents: List<String>) : SeatSelectionState()
        data object MoveNext : SeatSelectionState()
    }
}
