package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.animation.core.animate

/**
 * Animates the header offset from its current value to the header height after a fling.
 */
private class HeaderPostFlingAnimation(
    private val underHeaderOffset: Float,
    private val headerHeight: Float,
    private val onOffsetChanged: (newOffset: Float) -> Unit
) {
    /**
     * Suspends until the animation ends; cancelling the calling coroutine stops it. Velocity is
     * ignored, and the callback gets absolute offsets.
     */
    suspend fun animate() {
        animate(
            initialValue = underHeaderOffset,
            targetValue = headerHeight,
            block = { newProgress, _ ->
                onOffsetChanged(newProgress)
            }
        )
    }
}
