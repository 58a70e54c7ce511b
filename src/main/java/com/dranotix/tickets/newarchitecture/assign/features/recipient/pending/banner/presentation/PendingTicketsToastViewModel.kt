/*
 * Loads pending transfers for the banner and turns a tap into a request to navigate. All state
 * sits in one StateFlow. init and Refresh fetch with forceUpdate set to true. A tap fetches with
 * forceUpdate set to false, then sets either one transfer or the list flag. After acting on a
 * request, the UI sends the matching Consume event; until then, the request stays in the state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list.GetPendingTransfersUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PendingTicketsToastViewModel(
    private val getPendingTransfersUseCase: GetPendingTransfersUseCase,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow; viewState exposes it read-only.
     */
    private val _viewState = MutableStateFlow(PendingTicketsToastState())
    val viewState: StateFlow<PendingTicketsToastState> = _viewState
    /**
     * The fetch starts when the view model is created, so the banner gets data before any Refresh
     * event.
     */
    init {
        viewModelScope.launch {
            _viewState.emit(
                _viewState.value.copy(
                    pendingTransfers = getPendingTransfersUseCase(forceUpdate = true)
                )
            )
        }
    }

    /**
     * Picks a target from the list size. Exactly one transfer sets it as pendingTransferState for
     * details. Two or more set the list flag. An empty list leaves the state unchanged.
     */
    private suspend fun onViewClicked() {
        val list = getPendingTransfersUseCase(forceUpdate = false)
        if (list.size == 1) {
            val pendingTransfer = list.first()
            _viewState.emit(
                _viewState.value.copy(
                    pendingTransferState = pendingTransfer
                )
            )
        } else if (list.isNotEmpty()) {
            _viewState.emit(
                _viewState.value.copy(isPendingTransferListShowing = true)
            )
        }
    }

    /**
     * Each event runs in its own coroutine on viewModelScope. The returned Job lets a caller wait
     * for the event or cancel it.
     */
    fun onEvent(event: PendingTicketsToastEvents): Job =
        viewModelScope.launch {
            when (event) {

                is PendingTicketsToastEvents.Refresh -> {
                    val pendingTransfers = getPendingTransfersUseCase(forceUpdate = true)
                    _viewState.update {
                        it.copy(
                            pendingTransfers = pendingTransfers
                        )
                    }
                }

                PendingTicketsToastEvents.ViewClicked -> {
                    onViewClicked()
                }

                PendingTicketsToastEvents.ConsumePendingTransferDetailsState -> {
                    _viewState.emit(
                        _viewState.value.copy(pendingTransferState = null)
                    )
                }

                // Closing the list also clears any selected transfer, so no details request is
                // left over after the list closes.
                PendingTicketsToastEvents.ConsumePendingTransferListState -> {
                    _viewState.emit(
                        _viewState.value.copy(
                            isPendingTransferListShowing = false,
                            pendingTransferState = null
                        )
                    )
                }
            }
        }
}
