package com.dranotix.tickets.newarchitecture.termsofuse.ui

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * Encapsulates logic observing of result state flow.
 *
 * @property fragment is TermsOfUseFragment required to observe fragment lifecycle in coroutine
 */
internal class TermsOfUseResultObserver(
    private val fragment: TermsOfUseFragment
) {
    /**
     * Observer uiState emission and Set fragment result if it is present
     */
    suspend operator fun invoke() {
        // Collection runs only while the fragment is at least STARTED, is cancelled on stop and
        // restarts on start. The call suspends until the lifecycle is destroyed.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // States without a result are skipped. A result still held in the state is collected
            // again after a restart.
            fragment.viewModel.uiState.map { it.screenResult }.filterNotNull().collect { screenResult ->
                val result = when (screenResult) {
                    // Listeners read "termsOfUseResultKey": 1 means accepted, 0 means declined.
                    TermsOfUseViewModel.ScreenResult.TermsAccepted -> bundleOf(
                        "termsOfUseResultKey" to 1
                    )
                    TermsOfUseViewModel.ScreenResult.TermsDeclined -> bundleOf(
                        "termsOfUseResultKey" to 0
                    )
                }
                // Only listeners on the parent fragment manager under "termsOfUseFragmentKey" get
                // this bundle.
                fragment.parentFragmentManager.setFragmentResult(
                    "termsOfUseFragmentKey",
                    result
                )
                // Dismissal comes after the result is set.
                fragment.dismiss()
            }
        }
    }
}
