/*
 * Passes only view-model states flagged to show an error on to the wrapped collector, silently
 * dropping all others.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFilterCollector(
    private val downstream: FlowCollector<SecureEntryViewModel.State>
) : FlowCollector<SecureEntryViewModel.State> {
    override suspend fun emit(value: SecureEntryViewModel.State) {
        if (value.shouldShowError) {
            downstream.emit(value)
        }
    }
}
