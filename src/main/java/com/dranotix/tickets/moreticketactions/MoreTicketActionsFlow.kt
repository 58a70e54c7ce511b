/*
 * Holds one process-wide MoreTicketActionsState that callers change only through dispatch, plus a
 * separate stream for SMS data. dispatch builds a fresh state for each event, so both the web view
 * and seat selection parts are replaced together, and any part an event does not name falls back
 * to its default. Events such as OnDeepLinkShown and OnNextClicked emit the default state,
 * clearing a one-shot command so that a later collector, which receives the current value first,
 * does not act on it again.
 */
package com.dranotix.tickets.moreticketactions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object MoreTicketActionsFlow {

    private val _moreTicketActionsState: MutableStateFlow<MoreTicketActionsState> =
        MutableStateFlow(MoreTicketActionsState())
    val moreTicketActionsState: StateFlow<MoreTicketActionsState> =
        _moreTicketActionsState.asStateFlow()

    /**
     * Created with no replay and no buffer: emit waits for current subscribers, and a value
     * emitted while nobody collects is lost.
     */
    private val _smsDataState: MutableSharedFlow<MoreTicketActionsJSInterface.SmsData> = MutableSharedFlow()
    /**
     * This is the same object as _smsDataState, not a read-only view, so anyone holding it can
     * emit as well as collect.
     */
    val smsDataState: MutableSharedFlow<MoreTicketActionsJSInterface.SmsData> = _smsDataState

    /**
     * State events never suspend here, since MutableStateFlow.emit only sets the value; only
     * OnSentSMSSelected can suspend, waiting on SMS collectors.
     */
    suspend fun dispatch(event: MoreTicketActionsEvent) {
        when (event) {
            MoreTicketActionsEvent.OnMoreTicketActionsClicked -> {
                val state = MoreTicketActionsState(MoreTicketActionsState.WebViewState.Start)
                _moreTicketActionsState.emit(state)
            }

            MoreTicketActionsEvent.OnTransferSellArchticsClicked -> {
                val state = MoreTicketActionsState(MoreTicketActionsState.WebViewState.StartTransferSell)
                _moreTicketActionsState.emit(state)
            }

            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> {
                _moreTicketActionsState.emit(MoreTicketActionsState())
            }

            MoreTicketActionsEvent.OnCancelTransferSelected -> {
                val state = MoreTicketActionsState(MoreTicketActionsState.WebViewState.Close)
                _moreTicketActionsState.emit(state)
            }

            is MoreTicketActionsEvent.OnCloseWithDeeplinkSelected -> {
                val state = MoreTicketActionsState(MoreTicketActionsState.WebViewState.CloseWithDeeplink(event.deeplink))
                _moreTicketActionsState.emit(state)
            }

            MoreTicketActionsEvent.NoneAction -> {
                val state = MoreTicketActionsState(MoreTicketActionsState.WebViewState.Idle)
                _moreTicketActionsState.emit(state)
            }

            MoreTicketActionsEvent.OnDeepLinkShown -> {
                _moreTicketActionsState.emit(MoreTicketActionsState())
            }

            is MoreTicketActionsEvent.OnSMSTransferSelected -> {
                // Sets both parts at once: the web view closes while the chosen event IDs move on
                // to the SMS transfer step.
                val state = MoreTicketActionsState(
                    MoreTicketActionsState.WebViewState.Close,
                    MoreTicketActionsState.SeatSelectionState.TransferViaSMS(event.eventIds)
                )
                _moreTicketActionsState.emit(state)
            }
            is MoreTicketActionsEvent.OnSentSMSSelected -> {
                _smsDataState.emit(event.smsData)
            }
            is MoreTicketActionsEvent.OnSeatSelectionViewOpened -> {
                val state = MoreTicketActionsState(
                    seatSelectionState = MoreTicketActionsState.SeatSelectionState.SelectSeats(event.eventTickets)
                )
                _moreTicketActionsState.emit(state)
            }
            // This is the second step of seat selection: the transfer dialog waits for MoveNext,
            // advances, and answers with OnNextClicked, which returns the whole state to its
            // default.
            MoreTicketActionsEvent.OnSeatsSelected -> {
                val state = MoreTicketActionsState(
                    seatSelectionState = MoreTicketActionsState.SeatSelectionState.MoveNext
                )
                 _moreTicketActionsState.emit(state)
            }
            MoreTicketActionsEvent.OnNextClicked -> {
               _moreTicketActionsState.emit(MoreTicketActionsState())
            }
        }
    }

}
