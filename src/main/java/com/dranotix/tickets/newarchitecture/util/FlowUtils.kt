package com.dranotix.tickets.newarchitecture.util

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

/** Run [collector] on every new flow emission while [lifecycleOwner] is in [minActiveState]. */
inline fun <T> Flow<T>.collectWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline collector: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        // Collection stops when below minActiveState and restarts with a fresh collect on return,
        // and it ends when the owner is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
            collect { collector(it) }
        }
    }
}


/**
 * Helper to watch specific parts of state
 */
fun <S, R> StateFlow<S>.mapState(selector: (S) -> R): Flow<R> {
    // Emits the current selection first, then only values that differ by equals.
    return map(selector).distinctUntilChanged()
}
