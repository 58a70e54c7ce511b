/*
 * Polls the repository until a create transfer reaches a final status, then returns that outcome
 * as a BaseResult. invoke runs on the Default dispatcher and waits initialPollingRate before every
 * request. It loops while result stays null, and an ACCEPTED response supplies the polling key for
 * the next request. COMPLETED returns the response as a success. FAILED, a non-success result or a
 * thrown exception ends the loop with a generic error.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.domain.result.isSuccess
import com.dranotix.core.arch.domain.result.toGenericError
import com.dranotix.core.arch.domain.result.toSuccessResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class CreateTransferPollingUseCase(private val pendingTransfersRepository: PendingTransfersRepository) {

    suspend operator fun invoke(
        source: EventSource,
        pollingKey: String,
        initialPollingRate: Long
    ): BaseResult<TransferPollingResponse.Create, Exception> = withContext(Dispatchers.Default) {
        // Each ACCEPTED reply replaces this key, so every request uses the key from the previous
        // reply. For example, if the start key A gets ACCEPTED with key B, the next request is
        // sent with B.
        var currentKey = pollingKey
        var result: BaseResult<TransferPollingResponse.Create, Exception>? = null
        // A null result means keep polling, and there is no attempt limit. For example, with a
        // rate of 1000, two ACCEPTED replies followed by COMPLETED make three requests and take at
        // least three seconds.
        while (result == null) {
            result = try {
                delay(initialPollingRate) // delay first, before each status request

                val pollingResponse = pendingTransfersRepository
                    .getPollingStatus(source, TransferPollingType.Create(currentKey))

                if (pollingResponse.isSuccess()) {
                    @Suppress("UNCHECKED_CAST")
                    val value = (pollingResponse as BaseResult.Success<TransferPollingResponse>).value
                    if (value is TransferPollingResponse.Create) {
                        when (value.transferStatus) {
                            // status ACCEPTED means that transfer is still processing so keep polling
                            PollingTransferStatus.ACCEPTED -> {
                                currentKey = value.pollingKey
                                null
                            }
                            // while status COMPLETED means that transfer is completed and polling should be finished
                            PollingTransferStatus.COMPLETED -> value.toSuccessResult()
                            PollingTransferStatus.FAILED -> BaseResult.GenericError("Transfer creation failed")
                        }
                    } else {
                        // A successful reply of another response type is not treated as final, so
                        // polling continues with the same key.
                        null
                    }
                } else {
                    // Every error result is collapsed into this one generic error, so the specific
                    // or network detail from the repository is not passed on.
                    BaseResult.GenericError("Unexpected transfer polling response")
                }
            } catch (e: Exception) {
                // Any exception thrown by the delay or the request also stops polling.
                e.toGenericError()
            }
        }
        result
    }
}
