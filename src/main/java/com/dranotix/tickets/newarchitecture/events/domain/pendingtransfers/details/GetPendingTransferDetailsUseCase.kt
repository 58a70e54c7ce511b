/*
 * Fetches the details of a pending transfer by picking the repository call that matches its kind.
 * The result is either the details or a PendingTransferError.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository

class GetPendingTransferDetailsUseCase(
    private val repository: PendingTransfersRepository
) {

    /**
     * The when has no else branch, so it must cover every PendingTransfer subtype. Adding a new
     * subtype breaks compilation until a branch is added here.
     */
    suspend operator fun invoke(
        pendingTransfer: PendingTransfer
    ): BaseResult<PendingTransferDetails, PendingTransferError> =
        when (pendingTransfer) {
            is PendingTransfer.Assign -> repository.getPendingAssignDetails(pendingTransfer)
            is PendingTransfer.Invite -> repository.getPendingInviteDetails(pendingTransfer)
        }
}
