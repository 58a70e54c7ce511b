/*
 * Declares the data contract for pending transfers: listing invites and assigns, loading their
 * details, accepting them and checking polling status. Accepting an invite may finish at once or
 * hand back a polling key, and callers then poll getPollingStatus until the transfer settles.
 * Accepting an assign has no polling step.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

interface PendingTransfersRepository {

    suspend fun getPendingInvites(): BaseResult<List<PendingTransfer.Invite>, PendingTransferError>

    suspend fun getPendingAssigns(
        shouldRefresh: Boolean
    ): BaseResult<List<PendingTransfer.Assign>, PendingTransferError>

    suspend fun getPendingInviteDetails(
        pendingInvite: PendingTransfer.Invite
    ): BaseResult<PendingTransferDetails.Invite, PendingTransferError>

    suspend fun getPendingAssignDetails(
        pendingAssign: PendingTransfer.Assign
    ): BaseResult<PendingTransferDetails.Assign, PendingTransferError>

    /**
     * The result tells the caller whether the accept is finished or whether it must poll with the
     * returned key and rate.
     */
    suspend fun acceptPendingInvite(
        pendingInviteDetails: PendingTransferDetails.Invite
    ): BaseResult<PendingTransferAcceptStatus, PendingTransferError>

    suspend fun acceptPendingAssign(
        pendingAssignDetails: PendingTransferDetails.Assign
    ): BaseResult<Unit, PendingTransferError>

    suspend fun getPollingStatus(
        source: EventSource, pollingType: TransferPollingType
    ): BaseResult<TransferPollingResponse, PendingTransferError>

    sealed class PendingTransferAcceptStatus {
        data class Done(val pendingTransferDetails: PendingTransferDetails) :
            PendingTransferAcceptStatus()

        // pollingRate is handed on as the starting delay in milliseconds between polling calls.
        data class PollingRequired(
            val pollingKey: String, val pollingRate: Long, val transferId: String,
            val source: EventSource
        ) : PendingTransferAcceptStatus()
    }
}
