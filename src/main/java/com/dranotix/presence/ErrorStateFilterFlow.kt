/*
 * Wraps an upstream state flow so that each collection sees only error-flagged states, applying
 * the filter anew on every collect call.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorStateFilterFlow(
    private val upstream: Flow<SecureEntryViewModel.State>
) : Flow<SecureEntryViewModel.State> {
    override suspend fun collect(collector: FlowCollector<SecureEntryViewModel.State>) {
        upstream.collect(ErrorStateFilterCollector(collector))
    }
}
