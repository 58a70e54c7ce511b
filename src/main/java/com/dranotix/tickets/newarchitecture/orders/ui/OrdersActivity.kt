/*
 * Turns the activity's lifecycle and transfer-dialog callbacks into OrdersViewModel intents.
 * onCreate reads the event from the intent before anything is drawn. onResume turns a pending
 * sender navigation into a single intent and clears it. The response and dismissal callbacks of
 * TmxCreateTransferListener close the transfer flow.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.transfer.TmxCreateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferError

/**
 * The orders screen of one event. The event comes in the [EXTRA_EVENT] extra; the view model is
 * resolved from the SDK's Koin and loads the event once, when the activity is first created. It
 * hosts the transfer dialog, whose reports end the view model's transfer flow, and on its return
 * from the assign sender goes where the sender asked (AssignSenderNavigationManager).
 */
class OrdersActivity : AppCompatActivity(), TicketsSdkKoinComponent, TmxCreateTransferListener {

    /**
     * The view model is created lazily, on its first use in onCreate, onResume or a transfer
     * callback. The result is cast to OrdersViewModel, so any other type would throw on that first
     * access.
     */
    val ordersViewModel: OrdersViewModel by lazy {
        OrdersActivityViewModelDefault(this, null, null, null)() as OrdersViewModel
    }

    /**
     * lazy takes OrdersActivityInjectDefault(this, null, null) as its initializer function, so the
     * manager is built only when onResume first reads it.
     */
    val senderNavigationManager: AssignSenderNavigationManager by lazy(OrdersActivityInjectDefault(this, null, null))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and later use the typed getParcelableExtra. Older versions use the deprecated
        // untyped call.
        val eventInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_EVENT, TmxEventListModel.EventInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_EVENT)
        }
        // Without an event, the activity closes before any content is set or any intent is sent.
        if (eventInfo == null) {
            finish()
            return
        }
        setContent { OrdersActivityOnCreateTheme(this, eventInfo)() }
        // LoadEvent is sent only on first creation. A recreated activity, which receives a saved
        // state bundle, does not load the event again.
        if (savedInstanceState == null) {
            ordersViewModel(OrdersViewModel.Intent.LoadEvent(eventInfo, isNfcSupported()))
        }
    }

    override fun onResume() {
        super.onResume()
        // Each recognised navigation type sends one intent, then the navigation is reset so the
        // next resume does not repeat it. Other types return early without a reset. For example,
        // coming back with TRANSFER sends OnAssignFlowNoAttending once.
        when (senderNavigationManager.getCurrentNavigationType()) {
            NavigationType.TRANSFER -> ordersViewModel(OrdersViewModel.Intent.OnAssignFlowNoAttending)
            NavigationType.MY_TICKETS -> ordersViewModel(OrdersViewModel.Intent.OnRefreshRequested)
            NavigationType.FAQ -> ordersViewModel(OrdersViewModel.Intent.OpenFAQ)
            else -> return
        }
        senderNavigationManager.resetNavigation()
    }

    override fun onTransferCreateResponse(
        tickets: List<TmxEventTicketsResponseBody.EventTicket>,
        response: TmxInitiateTransferResponseBody?
    ) {
        // With no response, the completion intent is skipped, but the flow is still dismissed and
        // the orders refreshed, in that order.
        response?.let { ordersViewModel(OrdersViewModel.Intent.OnTransferCompleted(tickets, it)) }
        ordersViewModel(OrdersViewModel.Intent.OnDismissTransferFlow)
        ordersViewModel(OrdersViewModel.Intent.OnRefreshRequested)
    }

    override fun onTransferCreateError(error: TmxTransferError) = Unit

    /**
     * Dismissing the dialog only closes the transfer flow. Unlike a response, it requests no
     * refresh.
     */
    override fun onTransferCreateDismissed() {
        ordersViewModel(OrdersViewModel.Intent.OnDismissTransferFlow)
    }

    companion object {
        /**
         * This key is shared by newInstance, which writes the event, and onCreate, which reads it.
         */
        const val EXTRA_EVENT = "selected_event"

        fun newInstance(context: Context, eventInfo: TmxEventListModel.EventInfo): Intent =
            Intent(context, OrdersActivity::class.java).putExtra(EXTRA_EVENT, eventInfo)
    }
}
