/*
 * Runs one delayed status check for a cancel transfer and publishes the answer through LiveData.
 * startPolling launches a coroutine in viewModelScope, waits pollingRate milliseconds, then asks
 * the repository for the Cancel polling status with the given key. It posts the response only when
 * the call succeeds and the value is a Cancel response. Error results and other response types
 * leave response unchanged.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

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

class CancelTransferPollingViewModel(private val pendingTransfersRepository: PendingTransfersRepository) :
    ViewModel() {
    /**
     * Only the coroutine in startPolling writes this value. postValue lets it be set from any
     * thread, and observers receive only the latest posted value.
     */
    private val _response = MutableLiveData<TransferPollingResponse.Cancel>()
    val response: LiveData<TransferPollingResponse.Cancel>
        get() = _response

    /**
     * Each call starts its own independent check, so two calls can post twice. Pending checks are
     * cancelled when viewModelScope is cleared with the ViewModel.
     */
    fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        source: EventSource
    ) {
        viewModelScope.launch {
            // any failure of the single status request is ignored
            runCatching {
                delay(pollingRate)
                // The value built by this when is discarded. Its only effect is the postValue call
                // on the success path.
                when (val result =
                    pendingTransfersRepository.getPollingStatus(source, TransferPollingType.Cancel(pollingKey))) {
                    is BaseResult.Success -> BaseResult.Success(
                        (result.value as? TransferPollingResponse.Cancel)?.let { _response.postValue(it) }
                    )
                    is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> result
                }
            }
        }
    }
}
