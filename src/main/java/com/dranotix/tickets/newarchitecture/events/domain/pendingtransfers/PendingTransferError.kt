/*
 * Domain error for pending transfers, used when accepting a transfer fails.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

sealed class PendingTransferError {

    data object AcceptTransferFailed : PendingTransferError()
}
