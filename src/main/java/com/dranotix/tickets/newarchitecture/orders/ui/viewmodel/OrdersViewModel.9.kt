package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseState
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.newarchitecture.clientsupport.domain.ClientConfig
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    /**
     * config may stay null, so this sheet can be built from the action alone.
     */
    data class UnavailableSheetState(
        val action: OrderAction,
        val config: ClientConfig? = null
    )

    /**
     * Defaults describe the first screen: event and legacy data both start as Loading, and every
     * nullable field is null, meaning no sheet, alert, web view or navigation is pending.
     */
    data class State(
        val shouldShowLoadingOverlay: Boolean = false,
        val eventState: ContentState<EventUIItem> = ContentState.Loading,
        val bottomSheetState: BottomSheetState? = null,

        val unavailableSheetState: UnavailableSheetState? = null,


        val alertState: AlertState? = null,
        val webViewUrl: String? = null,
        val navigation: Navigation? = null,
        val mfaPendingIntent: Intent? = null,
        val shouldShowGenericErrorToast: Boolean = false,
        val legacyDataState: ContentState<LegacyDataState> = ContentState.Loading,
        val currentEventInfo: EventInfoState? = null,
        val shouldShowDialogProgress: Boolean = false
    ) : BaseState

}
