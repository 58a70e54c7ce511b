/*
 * Builds the terms screen and turns its accept and decline callbacks into intents sent to the
 * fragment's view model.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import androidx.compose.runtime.Composable

/**
 * Composes TermsOfUse, processes UserInteractions from UI controls
 */
@Composable
internal fun TermsOfUseContent(fragment: TermsOfUseFragment) {
    TermsOfUseScreen(
        onAccept = { fragment.viewModel(TermsOfUseViewModel.Intent.AcceptTerms) },
        onDecline = { fragment.viewModel(TermsOfUseViewModel.Intent.DeclineTerms) }
    )
}
