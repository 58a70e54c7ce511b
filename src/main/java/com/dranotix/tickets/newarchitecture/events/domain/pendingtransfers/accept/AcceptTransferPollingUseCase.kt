/*
 * Polls the repository for the status of an accepted invite until it reaches a final state, then
 * returns that result. Each pass calls getPollingStatus with an Accept polling type built from the
 * key. COMPLETED yields the response, FAILED yields AcceptTransferFailed, and ACCEPTED keeps
 * polling at the rate the response supplies. Requests run on the IO dispatcher, and the loop ends
 * only on a non-null result or when the calling coroutine is cancelled.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransferError
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AcceptTransferPollingUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository
) {
    suspend operator fun invoke(
        pollingKey: String,
        initialPollingRate: Long,
        inviteId: String,
        source: EventSource
    ): BaseResult<TransferPollingResponse.Accept, PendingTransferError> {
        return withContext(Dispatchers.IO) {
            // The first wait uses the caller's rate, and each ACCEPTED response replaces it. For
            // example, an initial 1000 followed by a reply carrying 500 makes every later delay
            // 500 ms until another reply changes it.
            var pollingRate = initialPollingRate
            // A null result means the transfer has not settled yet and another poll is due.
            var result: BaseResult<TransferPollingResponse.Accept, PendingTransferError>? = null
            // Polls until the transfer completes, fails or an error occurs
            do {
                result = try {
                    val pollingResponse = pendingTransfersRepository.getPollingStatus(
                        source, TransferPollingType.Accept(pollingKey)
                    )
                    if (pollingResponse.isSuccess()) {
                        val responseBody = (pollingResponse as BaseResult.Success).value
                        // A successful response of another TransferPollingResponse type is treated
                        // as not settled and polled again, not as an error.
                        if (responseBody is TransferPollingResponse.Accept) {
                            when (responseBody.acceptTransferStatus) {
                                PollingTransferStatus.COMPLETED -> {
                                    responseBody.toSuccessResult()
                                }

                                PollingTransferStatus.FAILED -> {
                                    BaseResult.SpecificError(
                                        PendingTransferError.AcceptTransferFailed
                                    )
                                }

                                PollingTransferStatus.ACCEPTED -> {
                                    pollingRate = responseBody.pollingRate
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        // Any non-success repository result, whatever its error kind, becomes a
                        // GenericError that ends the loop.
                        BaseResult.GenericError("Unexpected transfer polling response")
                    }
                } catch (exception: Exception) {
                    // Exceptions thrown by the repository call end the loop as a GenericError
                    // instead of propagating to the caller.
                    exception.toGenericError()
                }

                // The delay is skipped once a result exists, so a final state returns without
                // waiting.
                if (result == null) {
                    delay(pollingRate)
                }
            } while (result == null)
            return@withContext result
        }
    }
}
