/*
 * Puts the error screen inside the SDK theme and turns its retry and logout buttons into fragment
 * results on the parent fragment manager. Each action has its own request key. Both callbacks are
 * always passed, so the screen shows both buttons.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun ErrorFragmentContent(fragment: ErrorFragment) {
    TicketsSDKTheme {
        // Keyed on the fragment, so the lambdas stay the same across recompositions until the
        // fragment changes.
        val onRetryCallback = remember(fragment) { { sendRetryResult(fragment) } }
        val onLogoutCallback = remember(fragment) { { sendLogoutResult(fragment) } }
        ErrorScreen(
            error = fragment.error,
            onRetry = onRetryCallback,
            onLogout = onLogoutCallback
        )
    }
}

// The parent listens for these fragment results to retry or log out.
private fun sendRetryResult(fragment: ErrorFragment) {
    // The bundle stays empty; the request key alone tells the parent which action was chosen.
    val result = Bundle()
    fragment.parentFragmentManager.setFragmentResult("errorFragmentRetryRequestKey", result)
}

private fun sendLogoutResult(fragment: ErrorFragment) {
    val result = Bundle()
    fragment.parentFragmentManager.setFragmentResult("errorFragmentLogoutRequestKey", result)
}
