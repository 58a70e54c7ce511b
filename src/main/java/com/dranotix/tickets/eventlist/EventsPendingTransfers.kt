package com.dranotix.tickets.eventlist

import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingTicketsToastViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.AssignDetailsSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransferDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersModal
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.newarchitecture.orders.domain.GetAssignFlowLearnMoreUrlUseCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The banner above the events when tickets sent to the member wait for acceptance; a tap opens the
 * one transfer's details or the list of them.
 */
@Composable
internal fun PendingTransfersBanner(toast: PendingTicketsToastViewModel) {
    val state by toast.viewState.collectAsState()
    if (state.pendingTransfers.isEmpty()) return
    TicketsSDKTheme {
        PendingAssignsBanner(
            itemsCount = state.pendingTransfers.size,
            goToPendingTransfers = { toast.onEvent(PendingTicketsToastEvents.ViewClicked) },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * Over the events screen: the list of pending transfers and a transfer's details sheet (an invite's
 * or an assign's), whose accept button accepts it through the events view model. Once accepted, or
 * once the accept fails (the generic error is shown), the details close, the pending transfers
 * reload and so do the events.
 */
@Composable
internal fun PendingTransfersOverlay(eventsViewModel: EventsViewModel, toast: PendingTicketsToastViewModel) {
    val toastState by toast.viewState.collectAsState()
    val eventsState by eventsViewModel.uiState.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(toastState.pendingTransferState) {
        val transfer = toastState.pendingTransferState ?: return@LaunchedEffect
        eventsViewModel.invoke(EventsViewModel.Intent.OnClickViewPendingTransfer(transfer))
        toast.onEvent(PendingTicketsToastEvents.ConsumePendingTransferDetailsState)
    }
    TicketsSDKTheme {
        PendingTransfersModal(eventsViewModel, toast) { transfer ->
            eventsViewModel.invoke(EventsViewModel.Intent.OnClickViewPendingTransfer(transfer))
        }
        when (val details = eventsState.pendingTransferDetailsState) {
            // The invite's sheet draws no background of its own.
            is PendingTransferDetails.Invite -> Surface(Modifier.fillMaxSize()) {
                PendingTransferDetailsBottomSheet(
                    eventsViewModel = eventsViewModel,
                    pendingTransferDetails = details,
                    onDismiss = { eventsViewModel.invoke(EventsViewModel.Intent.ConsumePendingTransferDetailsState) },
                    onAcceptPendingTransfer = { eventsViewModel.invoke(EventsViewModel.Intent.OnAcceptPendingTransfer(details)) }
                )
            }
            is PendingTransferDetails.Assign -> AssignDetailsSheet(
                assignDetails = details,
                onCancel = { eventsViewModel.invoke(EventsViewModel.Intent.ConsumePendingTransferDetailsState) },
                onConfirm = { eventsViewModel.invoke(EventsViewModel.Intent.OnAcceptPendingTransfer(details)) },
                onLearnMore = { context.startActivity(TicketsSdkKoinContext.koin.get<GetAssignFlowLearnMoreUrlUseCase>()()) }
            )
            null -> {}
        }
    }
    // After the list's own effect (which closes it on the same state).
    LaunchedEffect(eventsState.pendingTransferAcceptanceState) {
        val accept = eventsState.pendingTransferAcceptanceState
        if (accept is ContentState.Error) Toast.makeText(context, R.string.tickets_tmx_error_view_generic_error, Toast.LENGTH_SHORT).show()
        else if (accept !is ContentState.Data<*>) return@LaunchedEffect
        eventsViewModel.invoke(EventsViewModel.Intent.ConsumeAcceptTransferState)
        toast.onEvent(PendingTicketsToastEvents.Refresh)
        eventsViewModel.invoke(EventsViewModel.Intent.GetEventList)
    }
}
