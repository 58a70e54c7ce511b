package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animate

/**
 * Animates the header offset from its current value to the top bar height before a fling.
 */
private class HeaderPreFlingAnimation(
    private val underHeaderOffset: Float,
    private val topBarHeight: Float,
    private val onOffsetChanged: (newOffset: Float) -> Unit
) {
    /**
     * Suspends until the offset reaches topBarHeight or the coroutine is cancelled; each frame
     * passes the absolute offset, not a delta.
     */
    suspend fun animate() {
        animate(
            initialValue = underHeaderOffset,
            targetValue = topBarHeight,
            block = { newProgress, _ ->
                onOffsetChanged(newProgress)
            }
        )
    }
}
