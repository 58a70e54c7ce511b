/*
 * Holds one app-wide boolean state, starting false, which suspending callers set and collectors
 * read as a read-only StateFlow.
 */
package com.dranotix.tickets.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal object AppTransactionJSInterfaceFlow {

    private val _transactionEventState = MutableStateFlow(false)
    val transactionEventState: StateFlow<Boolean> = _transactionEventState.asStateFlow()

    suspend fun orderUpgraded(upgrade: Boolean) {
        _transactionEventState.emit(upgrade)
    }
}
