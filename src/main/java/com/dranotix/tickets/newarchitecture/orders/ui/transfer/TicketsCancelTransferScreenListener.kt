/*
 * Turns the cancel-transfer dialog's callbacks into OrdersViewModel intents or an activity launch.
 * A response and an error both reload the event when eventInfo is present. Dismissal sends
 * OnDismissAlert, and the web-page request launches the stored intent.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import android.content.Intent

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody

import androidx.activity.result.ActivityResultLauncher

class TicketsCancelTransferScreenListener(
    private val ordersViewModel: OrdersViewModel,
    private val eventInfo: TmxEventListModel.EventInfo?,
    private val isNfcSupported: Boolean,
    private val activityLauncher: ActivityResultLauncher<Intent>,
    private val intent: Intent?
) : TmxCancelTransferListener {
    override fun onTransferCancelResponse(
        tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource
    ) {
        // The response body and event source are ignored. A reload is requested only when
        // eventInfo is non-null, and it passes the NFC flag given at construction.
        eventInfo?.let { ordersViewModel(OrdersViewModel.Intent.LoadEvent(it, isNfcSupported)) }
    }

    override fun onTransferCancelError() {
        // An error triggers the same reload as a response. With null eventInfo the call does
        // nothing.
        eventInfo?.let { ordersViewModel(OrdersViewModel.Intent.LoadEvent(it, isNfcSupported)) }
    }

    override fun onDismissDialog() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissAlert)
    }

    /**
     * All four parameters are ignored. The page opened is whatever intent was supplied at
     * construction, and a null intent makes this a no-op.
     */
    override fun showCancelWebPage(
        eventId: String,
        eventSource: EventSource,
        forcedHostEvent: Boolean,
        isGlobal: Boolean
    ) {
        intent?.let { activityLauncher.launch(it) }
    }
}
