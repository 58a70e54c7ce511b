/*
 * Runs one delayed status check for a create transfer and publishes the answer through LiveData.
 * startPolling launches a coroutine in viewModelScope, waits pollingRate milliseconds, then
 * requests the Create polling status for the given key. It posts the response only when the call
 * succeeds and the value is a Create response. Unlike the polling use case, it neither repeats on
 * ACCEPTED nor follows a new key.
 */
package com.dranotix.tickets.transfer.inapp.polling.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse
import com.dranotix.core.arch.domain.result.BaseResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class CreateTransferPollingViewModel(private val pendingTransfersRepository: PendingTransfersRepository) :
    ViewModel() {
    /**
     * Only the coroutine in startPolling writes this value, through postValue. Observers see only
     * the latest posted value.
     */
    private val _response = MutableLiveData<TransferPollingResponse.Create>()
    val response: LiveData<TransferPollingResponse.Create>
        get() = _response

    fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        source: EventSource
    ) {
        viewModelScope.launch {
            // any failure of the single status request is ignored
            runCatching {
                delay(pollingRate)
                // The value built by this when is discarded, and error results are dropped without
                // being exposed.
                when (val result =
                    pendingTransfersRepository.getPollingStatus(source, TransferPollingType.Create(pollingKey))) {
                    is BaseResult.Success -> BaseResult.Success(
                        (result.value as? TransferPollingResponse.Create)?.let { _response.postValue(it) }
                    )
                    is BaseResult.SpecificError, is BaseResult.GenericError, is BaseResult.NetworkError -> result
                }
            }
        }
    }
}
