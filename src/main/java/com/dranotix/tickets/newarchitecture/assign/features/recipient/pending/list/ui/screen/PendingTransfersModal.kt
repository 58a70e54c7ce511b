/*
 * Shows the pending-transfer list as a full-screen layer that slides in from the bottom, driven by
 * the toast view model's state. The isPendingTransferListShowing flag sets whether it is visible.
 * Back presses, the screen's dismiss callback and a finished transfer acceptance in the events
 * state each send ConsumePendingTransferListState to close it. Item clicks go straight to the
 * caller's callback.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

@Composable
fun PendingTransfersModal(
    eventsViewModel: EventsViewModel,
    pendingTicketsToastViewModel: PendingTicketsToastViewModel,
    onClickPendingTransfer: (PendingTransfer) -> Unit,
) {
    val pendingTicketsState by pendingTicketsToastViewModel.viewState.collectAsState()
    val eventsState by eventsViewModel.uiState.collectAsState()

    // The effect is keyed on the acceptance state, so it runs again only when that state changes.
    // Once that state holds data, the list is closed.
    LaunchedEffect(eventsState.pendingTransferAcceptanceState) {
        if (eventsState.pendingTransferAcceptanceState is ContentState.Data<*>) {
            pendingTicketsToastViewModel.onEvent(PendingTicketsToastEvents.ConsumePendingTransferListState)
        }
    }

    // The handler is active only while the list is shown, so at other times back presses reach
    // other handlers.
    BackHandler(enabled = pendingTicketsState.isPendingTransferListShowing) {
        pendingTicketsToastViewModel.onEvent(PendingTicketsToastEvents.ConsumePendingTransferListState)
    }

    // Each slide offset lambda returns the full content height, so the content starts and ends
    // just below its own bounds, over 300 ms.
    AnimatedVisibility(
        visible = pendingTicketsState.isPendingTransferListShowing,
        enter = slideInVertically(animationSpec = tween(300)) { it },
        exit = slideOutVertically(animationSpec = tween(300)) { it }) {
        PendingTransfersAssignsScreen(
            pendingTransfers = pendingTicketsState.pendingTransfers,
            onClickPendingTransfer = { item -> onClickPendingTransfer(item) },
            onDismiss = {
                pendingTicketsToastViewModel.onEvent(PendingTicketsToastEvents.ConsumePendingTransferListState)
            }
        )
    }
}
