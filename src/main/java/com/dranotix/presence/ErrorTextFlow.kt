/*
 * Maps a state flow to its non-null error strings, applying the mapping anew for every collector.
 */
package com.dranotix.presence

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorTextFlow(
    private val upstream: Flow<SecureEntryViewModel.State>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(ErrorTextCollector(collector))
    }
}
