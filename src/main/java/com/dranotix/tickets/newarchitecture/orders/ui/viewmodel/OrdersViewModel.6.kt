package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction

/**
 * Both type arguments are the nested types, so only the Intent subclasses below can be sent here.
 */
class OrdersViewModel : BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    // User and lifecycle actions that the view model accepts.
    sealed class Intent : BaseIntent {
        data class LoadEvent(
            val eventInfo: TmxEventListModel.EventInfo,
            val isNfcSupported: Boolean
        ) : Intent()

        /**
         * The event and the legacy data each carry their own ContentState, so their states are
         * reported separately in one intent.
         */
        data class EventLoaded(
            val event: ContentState<EventUIItem>,
            val legacyData: ContentState<LegacyDataState>
        ) : Intent()

        data object OnGenericErrorToastRequested : Intent()
        data object OnGenericErrorToastShown : Intent()
        data object OnDismissProgressDialog : Intent()
        data object OnDismissAlert : Intent()
        data object ConsumeNavigation : Intent()
        data object EditAssign : Intent()
        data object OnAssignFlowNoAttending : Intent()
        data class OnEditAssignFlowRequested(
            val assignEventData: EventUI,
            val editAssignData: AssignInProgressUI
        ) : Intent()

        data object OnDismissTransferFlow : Intent()
        data class OnEditListingClick(val ticketId: String) : Intent()
        data object DismissUnavailableActionSheet : Intent()
        data object DismissSheet : Intent()
        data object DismissWebpage : Intent()
        data class OnCancelListingClick(val ticketId: String) : Intent()
        data class OnClickAction(val action: OrderAction) : Intent()
        data class OnOrderClickInSelector(val orderId: String) : Intent()
        data object OnHelpButtonClick : Intent()
        /**
         * Inside this sealed class, Intent means OrdersViewModel.Intent rather than the Android
         * class, so pendingIntent can hold any intent declared here; null attaches none.
         */
        data class OnMfaRequired(val memberId: String, val pendingIntent: Intent?) : Intent()
        data object OnMfaSuccess : Intent()
    }

}
