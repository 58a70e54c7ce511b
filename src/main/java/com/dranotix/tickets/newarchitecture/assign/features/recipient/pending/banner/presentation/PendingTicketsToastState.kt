/*
 * Holds the UI state for the banner. pendingTransferState and isPendingTransferListShowing are
 * requests to navigate, and the two Consume events clear them.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

data class PendingTicketsToastState(
    val pendingTransfers: List<PendingTransfer> = emptyList(),
    val errorMsg: String? = null,
    val isPendingTransferListShowing: Boolean = false,
    val pendingTransferState: PendingTransfer? = null,
)
