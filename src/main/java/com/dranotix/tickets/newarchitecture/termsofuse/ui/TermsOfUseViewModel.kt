/*
 * Drives a terms-of-use screen: it loads the terms, then lets the user accept or decline them.
 * Each user intent is handled twice: reduce sets its immediate state, such as Loading, and process
 * runs the side effect. The follow-up intent that process returns carries the result back to
 * reduce, which turns it into state. The outcome reaches the screen through State.screenResult.
 */
package com.dranotix.tickets.newarchitecture.termsofuse.ui

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.InteractionState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.newarchitecture.termsofuse.domain.acceptterms.AcceptTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.LoadTermsOfUseUseCase
import com.dranotix.tickets.newarchitecture.termsofuse.domain.loadterms.TermsOfUse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class TermsOfUseViewModel(
    private val loadTermsOfUseUseCase: LoadTermsOfUseUseCase,
    private val acceptTermsOfUseUseCase: AcceptTermsOfUseUseCase,
) : BaseViewModel<TermsOfUseViewModel.Intent, TermsOfUseViewModel.State>(State()) {

    /**
     * Loading starts as soon as the view model is built, so termsOfUse moves from null to Loading
     * straight away.
     */
    init {
        invoke(Intent.LoadTerms)
    }

    /**
     * A null termsOfUse means the terms have not been requested yet. A null screenResult means the
     * user has not finished the screen.
     */
    data class State(
        val termsOfUse: ContentState<TermsOfUse>? = null,
        val acceptTermsButtonState: InteractionState = InteractionState.Enabled,
        val declineTermsButtonState: InteractionState = InteractionState.Enabled,
        val screenResult: ScreenResult? = null,
    ) : BaseState

    sealed class Intent : BaseIntent {
        data object LoadTerms : Intent()
        data class OnTermsLoaded(
            val termsOfUse: BaseResult<TermsOfUse, Exception>
        ) : Intent()

        data object AcceptTerms : Intent()
        data class OnTermsAccepted(
            val result: BaseResult<Unit, Exception>
        ) : Intent()

        data object DeclineTerms : Intent()
        data object OnTermsDeclined : Intent()
    }

    /**
     * These are the two ways the screen can end. It stays open while screenResult is null.
     */
    enum class ScreenResult {
        TermsAccepted,
        TermsDeclined,
    }

    /**
     * Only LoadTerms, AcceptTerms and DeclineTerms do work here. The result intents fall to else
     * and return null, so the chain stops after them.
     */
    override suspend fun process(state: State, intent: Intent): Intent? {
        return when (intent) {
            Intent.LoadTerms -> {
                val termsOfUse = loadTermsOfUseUseCase()
                Intent.OnTermsLoaded(termsOfUse)
            }

            Intent.AcceptTerms -> {
                // Acceptance needs the version of the loaded terms. If termsOfUse is null, Loading
                // or Error, nothing is sent and null is returned.
                val termsOfUse = state.termsOfUse?.getOrNull() ?: return null
                val result = acceptTermsOfUseUseCase(termsOfUse.version)
                Intent.OnTermsAccepted(result)
            }

            Intent.DeclineTerms -> {
                // Logout happens before the decline result is reported. This branch has no failure
                // path, so a decline always ends in TermsDeclined.
                TicketsSDKSingleton.logout()
                Intent.OnTermsDeclined
            }

            else -> null
        }
    }

    override fun reduce(state: State, intent: Intent): State {
        return when (intent) {
            Intent.LoadTerms -> {
                state.copy(termsOfUse = ContentState.Loading)
            }

            is Intent.OnTermsLoaded -> {
                // All three failure kinds become the same Error, so the screen cannot tell them
                // apart.
                when (val result = intent.termsOfUse) {
                    is BaseResult.Success -> {
                        state.copy(termsOfUse = ContentState.Data(result.value))
                    }

                    is BaseResult.NetworkError,
                    is BaseResult.SpecificError,
                    is BaseResult.GenericError -> {
                        state.copy(termsOfUse = ContentState.Error())
                    }
                }
            }

            Intent.AcceptTerms -> {
                state.copy(acceptTermsButtonState = InteractionState.Loading)
            }

            is Intent.OnTermsAccepted -> {
                // The button is enabled again whether or not acceptance worked. On failure
                // screenResult keeps its old value, for example null stays null, so the user can
                // try again.
                state.copy(
                    acceptTermsButtonState = InteractionState.Enabled,
                    screenResult = if (intent.result is BaseResult.Success) {
                        ScreenResult.TermsAccepted
                    } else {
                        state.screenResult
                    }
                )
            }

            Intent.DeclineTerms -> {
                state.copy(declineTermsButtonState = InteractionState.Loading)
            }

            Intent.OnTermsDeclined -> {
                state.copy(
                    declineTermsButtonState = InteractionState.Enabled,
                    screenResult = ScreenResult.TermsDeclined,
                )
            }
        }
    }
}
