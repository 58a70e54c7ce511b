package com.dranotix.tickets.newarchitecture.orders.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported

/**
 * The orders screen of one event. The event comes in the [EXTRA_EVENT] extra; the view model is
 * resolved from the SDK's Koin and loads the event once, when the activity is first created.
 */
class OrdersActivity : AppCompatActivity(), TicketsSdkKoinComponent {

    val ordersViewModel: OrdersViewModel by lazy {
        OrdersActivityViewModelDefault(this, null, null, null)() as OrdersViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_EVENT, TmxEventListModel.EventInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_EVENT)
        }
        if (eventInfo == null) {
            finish()
            return
        }
        setContent { OrdersActivityOnCreateTheme(this, eventInfo)() }
        if (savedInstanceState == null) {
            ordersViewModel(OrdersViewModel.Intent.LoadEvent(eventInfo, isNfcSupported()))
        }
    }

    companion object {
        const val EXTRA_EVENT = "selected_event"

        fun newInstance(context: Context, eventInfo: TmxEventListModel.EventInfo): Intent =
            Intent(context, OrdersActivity::class.java).putExtra(EXTRA_EVENT, eventInfo)
    }
}
