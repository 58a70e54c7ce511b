package com.dranotix.tickets.newarchitecture.orders.ui.viewmodel

import com.dranotix.core.arch.presentation.viewmodel.BaseIntent
import com.dranotix.core.arch.presentation.viewmodel.BaseViewModel
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet.OrderSelectorUIItem

class OrdersViewModel :
    BaseViewModel<OrdersViewModel.Intent, OrdersViewModel.State>() {

    sealed class Intent : BaseIntent {

        data class CancelTransfer(val ticketId: String) : Intent()
    }

    /**
     * Sealed, so a `when` over the sheet state must cover every subclass; adding a sheet type
     * makes such matches fail to compile until they handle it.
     */
    sealed class BottomSheetState {
        /**
         * The event date may be null while the event name may not.
         */
        data class OrderSelector(
            val eventName: String,
            val eventDate: String?,
            val orders: List<OrderSelectorUIItem>,
            val action: OrderAction
        ) : BottomSheetState()

        /**
         * Every field is nullable, so this sheet has to cope with any of its links or the purchase
         * date being absent.
         */
        data class OrderDetails(
            val orderNumber: String?,
            val purchaseDate: String?,
            val receiptUrl: String?,
            val invoiceUrl: String?,
            val orderUrl: String?
        ) : BottomSheetState()

        data class LegacyNativeTransferFlow(
            val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
            val isBulkTransferEnabled: Boolean
        ) : BottomSheetState()

        /**
         * Uses the Type nested in the intent, so the sheet and that intent share one set of
         * variants.
         */
        data class FlashSeats(
            val type: Intent.OpenFlashSeatsSheet.Type,
            val appUrl: String,
            val visitCenterUrl: String
        ): BottomSheetState()

        data class MobileTransfer(
            val type: Intent.OpenMobileTransferSheet.Type,
            val url: String
        ): BottomSheetState()

        data class InstallmentPayment(val installmentPlanManagementUrl: String) : BottomSheetState()

        data class TrackingUPS(val url: String, val trackingNumber: String) : BottomSheetState()
    }

    data class EventInfoState(
        val eventInfo: TmxEventListModel.EventInfo,
        val isNfcSupported: Boolean
    )

}
