/*
 * Passes int toast messages to collectors through one process-wide buffered channel, and each
 * value reaches only one collector.
 */
package com.dranotix.tickets.transfer

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

object TransferToastMessageFlow {
    private val _transferToastMessage = Channel<Int>(Channel.BUFFERED)

    val transferToastMessage: Flow<Int> = _transferToastMessage.receiveAsFlow()

    suspend fun updateMessage(message: Int) {
        // trySend drops the value when the buffer is full instead of suspending.
        _transferToastMessage.trySend(message)
    }
}
