/*
 * Holds the ticket details screen state and turns intents into state changes plus one asynchronous
 * load. SetEventInfo stores the event, the position and the message flag. LoadTicketDetails puts
 * the details in a loading state in reduce, while process calls the use case with the stored event
 * and returns the result as a TicketDetailsLoaded intent. reduce turns that result into either an
 * error state or a TicketUI. Wayfinding intents pick or clear one ticket from the loaded list, so
 * SetEventInfo must come before loading, and a successful load must come before a wayfinding
 * selection can take effect.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.state.getOrNull
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketDetails
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.usecases.LoadTicketDetailsUseCase
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.mappers.toTicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class TicketDetailsViewModel(
    private val loadEventTicketsUseCase: LoadTicketDetailsUseCase,
    private val psdkBridge: PSDKBridge,
    private val configManager: ConfigManager
) : BaseViewModel<TicketDetailsViewModel.Intent, TicketDetailsViewModel.State>(State()) {

    sealed class Intent : BaseIntent {
        data class SetEventInfo(
            val eventInfo: TmxEventListModel.EventInfo?,
            val ticketPosition: Int,
            val shouldShowAlternateDependentMessage: Boolean
        ) : Intent()
        /**
         * The use case takes storedTicketsFileName before filterForSuperbowlOnly, which is not the
         * order these fields are declared in.
         */
        data class LoadTicketDetails(val isNfcSupported: Boolean, val filterForSuperbowlOnly: Boolean, val storedTicketsFileName: String) : Intent()
        data class TicketDetailsLoaded(val ticketDetails: BaseResult<TicketDetails, Exception>) : Intent()
        data class OnWayfindingClick(val ticketId: String) : Intent()
        data object DismissWayfindingScreen : Intent()
    }

    data class State(
        val eventInfo: TmxEventListModel.EventInfo? = null,
        val ticketDetails: ContentState<TicketUI>? = null,
        val ticketCount: Int = 0,
        val voucherCount: Int = 0,
        val ticketPosition: Int = 0,
        val selectedTicketForWayfinding: TicketUIItem? = null,
        val shouldShowAlternateDependentMessage: Boolean = false
    ) : BaseState

    /**
     * Only LoadTicketDetails does work here; every other intent yields null.
     */
    override suspend fun process(
        state: State,
        intent: Intent
    ): Intent? {
        return when (intent) {
            is Intent.LoadTicketDetails -> {
                // If SetEventInfo has not stored an event, the use case is never called and no
                // TicketDetailsLoaded follows.
                val ticketDetails = state.eventInfo?.run {
                    loadEventTicketsUseCase(
                        this,
                        intent.isNfcSupported,
                        intent.storedTicketsFileName,
                        intent.filterForSuperbowlOnly
                    )
                }
                ticketDetails?.let { Intent.TicketDetailsLoaded(ticketDetails) }
            }
            else -> null
        }
    }

    override fun reduce(
        state: State,
        intent: Intent
    ): State {
        return when (intent) {
            is Intent.LoadTicketDetails -> {
                // Any previously loaded details are replaced with Loading before the result
                // arrives.
                state.copy(
                    ticketDetails = ContentState.Loading
                )
            }
            is Intent.SetEventInfo -> {
                state.copy(
                    eventInfo = intent.eventInfo,
                    ticketPosition = intent.ticketPosition,
                    shouldShowAlternateDependentMessage = intent.shouldShowAlternateDependentMessage
                )
            }
            is Intent.TicketDetailsLoaded -> {
                val details = intent.ticketDetails
                // All three error kinds collapse into the same generic error state, so the screen
                // cannot tell them apart.
                when (details) {
                    is BaseResult.GenericError,
                    is BaseResult.NetworkError,
                    is BaseResult.SpecificError -> {
                        state.copy(
                            ticketDetails = ContentState.Error()
                        )
                    }
                    is BaseResult.Success -> {
                        // The alternate message flag is read from state rather than from the
                        // intent, so it reflects the most recent SetEventInfo.
                        val ticketDetails = details.value.toTicketUI(psdkBridge, TicketsSDKSingleton.useTMBrandedTicket(), state.shouldShowAlternateDependentMessage, configManager)
                        state.copy(
                            ticketDetails = ContentState.Data(ticketDetails)
                        )
                    }
                }
            }
            is Intent.OnWayfindingClick -> {
                // An unknown id, or details that are still loading or failed, leave the state
                // unchanged. For example, with items a and b, the id "c" keeps the current
                // selection.
                val ticket = state.ticketDetails?.getOrNull()?.ticketUIItems?.firstOrNull { it.id == intent.ticketId }
                    ?: return state
                state.copy(selectedTicketForWayfinding = ticket)
            }
            is Intent.DismissWayfindingScreen -> {
                state.copy(selectedTicketForWayfinding = null)
            }
        }
    }

}
