/*
 * Extracts the error text from each state and forwards it, skipping states whose text is null.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.FlowCollector

class ErrorTextCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<SecureEntryViewModel.State> {
    override suspend fun emit(value: SecureEntryViewModel.State) {
        value.errorText?.let { downstream.emit(it) }
    }
}
