/*
 * Tests OrdersViewModel's action bar flows with no screen at all. loaded() builds a domain event
 * from the given tickets, turns it into the UI item using use cases resolved from Koin, and hands
 * it to a view model together with the matching legacy data in one EventLoaded intent. send()
 * invokes the view model and then idles the main looper, so work posted there has run before
 * uiState is read. Each test goes from a bar action through the order selector sheet to a
 * navigation or a sheet, or to the sheet that says why an action is unavailable.
 */
package com.dranotix.tickets.newarchitecture.orders

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.di.TicketsSdkKoinContext.koin
import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toData
import com.dranotix.tickets.newarchitecture.orders.data.mapper.toDomain
import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.GetEventActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.domain.GetOrderActionEligibilitiesUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.FloatingActionBarState
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.BottomSheetState
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Intent
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel.Navigation
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.toEventUIItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The order actions of the action bar, from the bar through the order selector to their flows. */
@RunWith(AndroidJUnit4::class)
class OrdersViewModelTest {

    /**
     * Posting and transfer status AVAILABLE on a HOST ticket makes the order offered for sell and
     * transfer; its encoded order id ENC-1 shows up in the resale URL below.
     */
    private val sellable = EventTicket(
        mEventId = "E1", mTicketId = "T-1", mOrderId = "O-1", mEncodedOrderId = "ENC-1", mSectionLabel = "101",
        mRowLabel = "B", mSeatLabel = "1", postingStatusString = "AVAILABLE", transferStatusString = "AVAILABLE",
        source = EventSource.HOST
    )

    /** A view model, as Koin builds it, holding one HOST event loaded from [tickets]. */
    private fun loaded(vararg tickets: EventTicket): OrdersViewModel {
        val tmEvent = TmxEventListResponseBody.fromJson("""{"events": [{"mHostEventId": "E1", "mGlobalEventId": "G1", "mName": "Round 1", "mEventDate": {"dateTime": "2031-03-14T19:30:00"}, "event_source": "HOST"}]}""")!!.events!!.single()
        val eventInfo = TmxEventListModel.EventInfo.fromTmEvent(tmEvent)
        // The same list is passed as the transferable tickets, so every given ticket counts as
        // transferable.
        val event = TicketsFetcher.Response(eventInfo, tickets.toList(), transferableTickets = tickets.toList()).toData().toDomain()
        // The ten koin.get() calls resolve by the parameters' types; event eligibilities are
        // computed once, and order eligibilities per order through the lambda, always for a HOST
        // source.
        val item = event.toEventUIItem(
            koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(), koin.get(),
            emptyList(), koin.get<GetEventActionEligibilitiesUseCase>()(event), null, false,
        ) { koin.get<GetOrderActionEligibilitiesUseCase>()(it, EventSourceType.HOST) }
        // The legacy state carries the same event entry and tickets as the UI item.
        val legacy = OrdersViewModel.LegacyDataState(eventInfo, tickets.toList(), tickets.toList(), EventDetails())
        // Both the event state and the legacy state arrive as Data in the same intent.
        return koin.get<OrdersViewModel>().also { it(Intent.EventLoaded(ContentState.Data(item), ContentState.Data(legacy))) }
    }

    private fun OrdersViewModel.send(intent: Intent): OrdersViewModel.State {
        // Calls the view model's invoke operator with the intent.
        this(intent)
        // Runs every task already queued on the main looper, so the state read next includes them.
        shadowOf(Looper.getMainLooper()).idle()
        return uiState.value
    }

    @Test
    fun sellAsksForTheOrderAndThenOpensItsResalePage() {
        val viewModel = loaded(sellable)
        // The cast throws if the action opened any other sheet; here the selector lists the one
        // loaded order.
        val selector = viewModel.send(Intent.OnClickAction(OrderAction.Sell)).bottomSheetState as BottomSheetState.OrderSelector
        assertEquals(listOf("O-1"), selector.orders.map { it.id })
        // The selector's click is handled with the sheet's action although the click closes the sheet.
        val navigation = viewModel.send(Intent.OnOrderClickInSelector("O-1")).navigation as Navigation.LegacyWebView
        // The whole extras bundle is searched for the resale path built from ENC-1, and printed as
        // the failure message.
        assertTrue(navigation.intent.extras.toString(), navigation.intent.extras.toString().contains("/order/ENC-1/sell"))
    }

    @Test
    fun transferOfAHostOrderOpensTheNativeTransferSheetWithTheTransferableTickets() {
        val viewModel = loaded(sellable)
        // The bar must be the TransferSellUpgrade kind with its transfer button visible before the
        // click means anything.
        val bar = viewModel.uiState.value.eventState.let { (it as ContentState.Data).value.actionBarState }
        assertTrue((bar as FloatingActionBarState.TransferSellUpgrade).transfer.visible)
        // Opens the order selector; the state it returns is not needed.
        viewModel.send(Intent.OnClickAction(OrderAction.Transfer))
        val sheet = viewModel.send(Intent.OnOrderClickInSelector("O-1")).bottomSheetState
        // The transfer sheet receives the transferable ticket, T-1.
        assertEquals(listOf("T-1"), (sheet as BottomSheetState.LegacyNativeTransferFlow).eventTickets.map { it.mTicketId })
    }

    @Test
    fun anActionNoOrderAllowsShowsWhyItIsUnavailable() {
        // The ticket is eligible for sell and transfer but not upgrade, so the upgrade action
        // opens the unavailable sheet and no bottom sheet.
        val state = loaded(sellable).send(Intent.OnClickAction(OrderAction.Upgrade))
        assertEquals(OrderAction.Upgrade, state.unavailableSheetState?.action)
        assertEquals(null, state.bottomSheetState)
    }
}
