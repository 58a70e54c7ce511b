/*
 * Implements the pending-transfers repository by joining remote sources for invites, assigns and
 * transfer polling with a local cache for assigns. Every method wraps its work in try/catch, so an
 * exception thrown inside becomes a generic error result instead of reaching the caller. Most
 * methods run their network work on the IO dispatcher, but getPendingAssigns moves only its remote
 * fetch there, and getPollingStatus does not switch dispatcher at all. Accepting an invite returns
 * either a finished status or a polling request, and a caller can pass that request's key and rate
 * on to the polling flow.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers

import android.content.Context
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.toDomain
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingInviteRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites.PendingTransferPollingRemoteDataSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The context is used only when mapping assign details to the domain.
 */
internal class PendingTransfersRepositoryImpl(
    private val pendingInviteRemoteDataSource: PendingInviteRemoteDataSource,
    private val pendingAssignRemoteDataSource: PendingAssignRemoteDataSource,
    private val pendingTransferPollingRemoteDataSource: PendingTransferPollingRemoteDataSource,
    private val pendingAssignLocalDataSource: PendingAssignLocalDataSource,
    private val context: Context,
) : PendingTransfersRepository {

    /**
     * Each remote invite is mapped to its domain form, so an empty remote list gives an empty
     * success list.
     */
    override suspend fun getPendingInvites(): BaseResult<List<PendingTransfer.Invite>, PendingTransferError> =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val invites = pendingInviteRemoteDataSource.fetchPendingInvites()
                (invites.map { it.toDomain() }).toSuccessResult()
            } catch (e: Exception) {
                e.toGenericError()
            }
        }

    override suspend fun getPendingInviteDetails(pendingInvite: PendingTransfer.Invite) =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // The remote call gets only the event id, invite id and source, so the order id,
                // sender fields and note in the result come from the passed invite.
                val details = pendingInviteRemoteDataSource.fetchPendingInviteDetails(
                    pendingInvite.eventId, pendingInvite.inviteId, pendingInvite.source
                )
                (
                    details.mapToDomain(
                        pendingInvite.inviteId,
                        pendingInvite.eventId,
                        pendingInvite.orderId,
                        pendingInvite.source,
                        pendingInvite.senderEmail,
                        pendingInvite.senderName,
                        pendingInvite.senderLastName,
                        pendingInvite.note
                    )
                ).toSuccessResult()
            } catch (e: Exception) {
                e.toGenericError()
            }
        }

    override suspend fun acceptPendingInvite(pendingInviteDetails: PendingTransferDetails.Invite) =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val response = pendingInviteRemoteDataSource.acceptPendingInvite(
                    pendingInviteDetails.inviteId,
                    pendingInviteDetails.eventId,
                    pendingInviteDetails.orderId,
                    pendingInviteDetails.source
                )
                (
                    if (response.pollingKey.isNullOrEmpty() || response.pollingRate == 0L) {
                        // Done wraps the same details that were passed in, not data from the
                        // response.
                        PendingTransfersRepository.PendingTransferAcceptStatus.Done(
                            pendingInviteDetails
                        )
                    } else {
                        // pollingKey is smart-cast to non-null here because the branch above
                        // excluded null.
                        PendingTransfersRepository.PendingTransferAcceptStatus.PollingRequired(
                            response.pollingKey,
                            response.pollingRate,
                            pendingInviteDetails.inviteId,
                            pendingInviteDetails.source
                        )
                    }
                ).toSuccessResult()
            } catch (e: Exception) {
                e.toGenericError()
            }
        }

    /**
     * shouldRefresh true skips the cache read, so the remote list is always fetched and saved.
     * With shouldRefresh false, a null or empty cache also triggers a fetch. If the remote list is
     * empty, the cache stays empty and the next call fetches again.
     */
    override suspend fun getPendingAssigns(shouldRefresh: Boolean) =
        try {
            // Fetch from remote when a refresh is requested or nothing is cached locally
            val savedPendingAssigns =
                if (shouldRefresh) null else pendingAssignLocalDataSource.getPendingAssigns()
            if (savedPendingAssigns == null || savedPendingAssigns.isEmpty()) {
                pendingAssignLocalDataSource.savePendingAssigns(
                    withContext(Dispatchers.IO) {
                        // Only this remote call is moved to the IO dispatcher; the local reads and
                        // the save run on the caller's dispatcher.
                        pendingAssignRemoteDataSource.getPendingAssigns()
                    }.map { it.toLocal() }
                )
            }
            (pendingAssignLocalDataSource.getPendingAssigns().map { it.toDomain() }).toSuccessResult()
        } catch (e: Exception) {
            e.toGenericError()
        }

    override suspend fun getPendingAssignDetails(pendingAssign: PendingTransfer.Assign) =
        withContext(Dispatchers.IO) {
            return@withContext try {
                // The boolean is true only for ARCHTICS sources; all other sources pass false.
                val details = pendingAssignRemoteDataSource.fetchPendingAssignDetails(
                    pendingAssign.source == EventSource.ARCHTICS,
                    pendingAssign.eventId,
                    pendingAssign.assignId
                )

                (
                    details.toDomain(
                        pendingAssign.assignId,
                        pendingAssign.source,
                        context
                    )
                ).toSuccessResult()
            } catch (e: Exception) {
                e.toGenericError()
            }
        }

    override suspend fun acceptPendingAssign(pendingAssignDetails: PendingTransferDetails.Assign) =
        withContext(Dispatchers.IO) {
            return@withContext try {
                val response = pendingAssignRemoteDataSource.acceptAssign(
                    pendingAssignDetails.source == EventSource.ARCHTICS,
                    pendingAssignDetails.assignId,
                    pendingAssignDetails.eventId
                )
                // No exception is thrown for a non-successful HTTP status. Instead, the raw error
                // body text becomes the error message, or null when there is no body.
                if (response.isSuccessful) {
                    // Success carries no data, only Unit.
                    Unit.toSuccessResult()
                } else {
                    BaseResult.GenericError(
                        response.errorBody()?.string()
                    )
                }
            } catch (e: Exception) {
                e.toGenericError()
            }
        }

    /**
     * The polling response is wrapped unchanged and runs on the caller's dispatcher.
     */
    override suspend fun getPollingStatus(source: EventSource, pollingType: TransferPollingType) =
        try {
            (
                pendingTransferPollingRemoteDataSource.getPollingStatus(source, pollingType)
            ).toSuccessResult()
        } catch (e: Exception) {
            // Any exception from the polling call becomes a generic error, the same as in the
            // other methods.
            e.toGenericError()
        }

}
