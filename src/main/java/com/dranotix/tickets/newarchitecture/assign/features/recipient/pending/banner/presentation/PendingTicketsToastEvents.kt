/*
 * These are the events the pending-tickets banner sends to its view model: refresh the data,
 * handle a tap, or clear a list or details request.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

sealed class PendingTicketsToastEvents {
    data object Refresh : PendingTicketsToastEvents()
    data object ViewClicked : PendingTicketsToastEvents()
    data object ConsumePendingTransferListState : PendingTicketsToastEvents()
    data object ConsumePendingTransferDetailsState : PendingTicketsToastEvents()
}
