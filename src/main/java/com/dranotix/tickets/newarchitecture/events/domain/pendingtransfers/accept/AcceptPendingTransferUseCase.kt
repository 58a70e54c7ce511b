/*
 * Accepts a pending transfer and reports only success or failure to the caller. Assign details go
 * straight to the repository. Invite acceptance may need polling, which is handed to
 * AcceptTransferPollingUseCase. Both paths return a Unit success, and errors from the repository
 * or from polling are passed through unchanged.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository.PendingTransferAcceptStatus
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

class AcceptPendingTransferUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository,
    private val acceptTransferPollingUseCase: AcceptTransferPollingUseCase
) {
    /**
     * Both branches yield BaseResult<Unit, PendingTransferError>, so callers never see the
     * accepted details or the polling response.
     */
    suspend operator fun invoke(pendingTransferDetails: PendingTransferDetails): BaseResult<Unit, PendingTransferError> {
        return when (pendingTransferDetails) {
            is PendingTransferDetails.Assign -> pendingTransfersRepository.acceptPendingAssign(
                pendingTransferDetails
            )

            is PendingTransferDetails.Invite -> {
                // Errors from the accept call are returned directly, so polling starts only after
                // a successful accept that reports PollingRequired.
                when (val acceptResult = pendingTransfersRepository.acceptPendingInvite(pendingTransferDetails)) {
                    is BaseResult.Success -> {
                        // The outcome of the status handling is propagated; success is reported only when it succeeds
                        when (val status = acceptResult.value) {
                            is PendingTransferAcceptStatus.Done -> BaseResult.Success(Unit)
                            is PendingTransferAcceptStatus.PollingRequired -> {
                                // On success the polling response body is dropped and mapped to
                                // Unit. Each error variant is returned as it is, and this
                                // type-checks against the Unit result.
                                when (val pollingResult = acceptTransferPollingUseCase(
                                    status.pollingKey, status.pollingRate,
                                    status.transferId, status.source
                                )) {
                                    is BaseResult.Success -> BaseResult.Success(Unit)
                                    is BaseResult.SpecificError -> pollingResult
                                    is BaseResult.GenericError -> pollingResult
                                    is BaseResult.NetworkError -> pollingResult
                                }
                            }
                        }
                    }

                    is BaseResult.SpecificError -> acceptResult
                    is BaseResult.GenericError -> acceptResult
                    is BaseResult.NetworkError -> acceptResult
                }
            }
        }
    }
}
