/*
 * Runs one delayed accept-transfer status check per call. It publishes the outcome through
 * LiveData. Each call waits the given rate, asks the pending-transfers repository for the status,
 * and posts only successful accept-type results.
 */
package com.dranotix.tickets.transfer.inapp.polling.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AcceptTransferPollingViewModel(
    private val pendingTransfersRepository: PendingTransfersRepository
) : ViewModel() {

    /**
     * Only successful accept results are posted here. Errors and other response types leave the
     * last value in place.
     */
    private val _response = MutableLiveData<TransferPollingResponse>()
    val response: LiveData<TransferPollingResponse> get() = _response

    /**
     * Makes a single poll per call, not a loop. Another poll happens only if something calls this
     * again. The coroutine is cancelled together with the ViewModel scope.
     */
    fun startPolling(pollingKey: String,pollingRate: Long, inviteId: String, source: EventSource) {
        viewModelScope.launch {
            // Any failure during the poll is swallowed.
            runCatching {
                delay(pollingRate)

                val baseResult = pendingTransfersRepository.getPollingStatus(
                    source = source,
                    pollingType = TransferPollingType.Accept(pollingKey),
                )

                // A success of any type other than Accept is dropped by the safe cast. The copied
                // value carries the caller's rate and invite id with the result.
                when(baseResult) {
                    is BaseResult.Success -> {
                        (baseResult.value as? TransferPollingResponse.Accept)?.copy(
                            pollingRate = pollingRate,
                            inviteId = inviteId,
                        )?.let {
                            // Set directly rather than posted, because viewModelScope runs on the
                            // main dispatcher.
                            _response.value = it
                        }
                    }
                    is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> {}
                }
            }

        }
    }
}
