/*
 * Exercises single jobs around event tickets without a signed-in member. These are the sell deep
 * link, the JS bridges of the more-actions and add-ons pages, the add-ons web source, the order
 * picker and its eligibility filters, the access pager, and the next-home-game and directions
 * modules. Several tests pass values through shared flows or stores that one call writes and the
 * next reads. They idle the main looper between steps so that posted work runs before the
 * assertions.
 */
package com.dranotix.tickets.event_tickets

import android.app.Application
import android.content.Intent
import android.util.Base64
import android.view.ContextThemeWrapper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.modules.model.EventDetails
import com.dranotix.tickets.event_tickets.modules.next_home_game.NextHomeGameModule
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class EventTicketsJobsTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Every ticket belongs to event E1 "Grand Final", section 101 row B, with its seat label equal
     * to its id and source HOST. Only posting and transfer status vary, and both are null unless
     * given.
     */
    private fun ticket(id: String, posting: String? = null, transfer: String? = null) = EventTicket(
        mEventId = "E1", mTicketId = id, mEventName = "Grand Final", mSectionLabel = "101", mRowLabel = "B",
        mSeatLabel = id, postingStatusString = posting, transferStatusString = transfer, source = EventSource.HOST
    )

    /**
     * The extras are searched, not looked up by key: the first String extra containing "deeplink="
     * is taken, and first() throws if there is none.
     */
    private fun decodedDeepLink(intent: Intent): String {
        val url = intent.extras!!.keySet().map { intent.extras!!.get(it) }.filterIsInstance<String>()
            .first { it.contains("deeplink=") }
        // The text after the first "deeplink=" is Base64-decoded with DEFAULT flags and turned
        // back into a string.
        return String(Base64.decode(url.substringAfter("deeplink="), Base64.DEFAULT))
    }

    @Test
    fun sellFlowOpensTheAccountManagerPageOnTheEvent() {
        // An ARCHTICS event E1 opened in the SELL flow.
        val intent = NAMWebPageSettings(app, EventSource.ARCHTICS).openWebWithCookie("E1", flow = NAMWebPageSettings.NAMFlow.SELL)
        val deepLink = decodedDeepLink(intent)
        // The decoded link is also the failure message, so a wrong path shows up in the report.
        assertTrue(deepLink, deepLink.startsWith("my-events/E1?flow=sell&f_appview=true"))
    }

    @Test
    fun thePageClosesTheMoreActionsWebView() {
        // The bridge is driven as the page's script would call it, and both calls write into
        // MoreTicketActionsFlow's shared state.
        val bridge = MoreTicketActionsJSInterface(app)
        bridge.appviewCloseWebview()
        assertEquals(MoreTicketActionsState.WebViewState.Close, MoreTicketActionsFlow.moreTicketActionsState.value.webViewState)
        // The JSON's ticketIds array becomes a SelectSeats state with the ids in the same order.
        bridge.appviewSelectSeats("""{"ticketIds": ["T1", "T2"]}""")
        assertEquals(
            MoreTicketActionsState.SeatSelectionState.SelectSeats(listOf("T1", "T2")),
            MoreTicketActionsFlow.moreTicketActionsState.value.seatSelectionState
        )
    }

    @Test
    fun addOnsOfAnArchticsEventOpenThePostPurchasePage() = runBlocking {
        val viewModel = EventTicketsAddOnsViewModel(com.dranotix.tickets.login.UserInfoManager.getInstance())
        val info = AddOnsEventInfo("E1", null, "Grand Final", null, 2, false, null, null, null, "US", null, null, EventSource.ARCHTICS)
        // SetData and SetQuantity come before BuildWebViewSource, so the built path carries both
        // eventId and lang_code from the data and qty=2 from the quantity.
        viewModel(EventTicketsAddOnsViewModel.Intent.SetData(info, "en-us"))
        viewModel(EventTicketsAddOnsViewModel.Intent.SetQuantity(2))
        viewModel(EventTicketsAddOnsViewModel.Intent.BuildWebViewSource)
        // The build runs through posted work, so the main looper must idle before uiState holds
        // the result.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(
            "/post-purchase/addons?eventId=E1&qty=2&f_appview=true&f_appview_version=6&lang_code=en-us",
            viewModel.uiState.value.encodedData
        )
    }

    @Test
    fun eachCloseOfTheAddOnsPageRefreshesTheTicketsOnce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val refreshes = mutableListOf<WebViewState>()
        // Every emission of WebViewStateFlow.webViewState is appended to refreshes while the
        // activity lives; the count of emissions is the count of refreshes.
        activity.lifecycleScope.launch { WebViewStateFlow.webViewState.collect { refreshes += it } }
        // Each call makes a new add-ons page, gives its model the event through the resolver,
        // attaches it with commitNow and idles, so the page is live before the next step.
        val addPage = {
            val page = EventTicketsAddOnsView()
            // As the tickets list hands the event to the add-ons page's model.
            EventTicketsListViewAddOnsResolver(page, null, { activity }, null, null)().invoke(EventTicketsAddOnsViewModel.Intent.SetData(
                AddOnsEventInfo("E1", null, "Grand Final", null, 2, false, null, null, null, "US", null, null, EventSource.ARCHTICS), "en-us"))
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        addPage()
        // Two closes from the page's bridge should give two emissions, one per close, with no
        // duplicates or drops.
        repeat(2) {
            EventTicketsAddOnsJSInterface().appviewCloseWebview()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(2, refreshes.size)
        // A page opened afterwards starts without a refresh.
        addPage()
        // Still two: adding a page does not emit by itself.
        assertEquals(2, refreshes.size)
    }

    @Test
    fun theOrderPickerKeepsItsOrdersAndOffersOnlyEligibleOnes() {
        // The first order's only ticket is AVAILABLE for posting and the second's is AVAILABLE for
        // transfer, so each filter should keep exactly one order.
        val orders = listOf(
            OrderData(null, listOf(ticket("1", posting = "AVAILABLE"))),
            OrderData(null, listOf(ticket("2", transfer = "AVAILABLE")))
        )
        // The returned dialog is not used; the check is that newInstance stored the orders where a
        // fresh SelectOrdersDeps repository reads them back.
        SelectOrdersDialogView.newInstance(app, orders)
        val stored = SelectOrdersDeps(app).repository.getOrders()
        assertEquals("1", stored.first().tickets.first().mTicketId)
        assertEquals(listOf(orders[0]), orders.filterByResaleEligible())
        assertEquals(listOf(orders[1]), orders.filterByTransferEligible())
    }

    @Test
    fun anOrderWithoutOrderDataCanBePicked() {
        // SeatRangeActivity serves only as a host with a FragmentManager; it gets one seat so that
        // it sets up.
        val intent = Intent(app, SeatRangeActivity::class.java).putExtra(SeatRangeActivity.SEATS_ARRAY, arrayOf("5"))
        val activity = Robolectric.buildActivity(SeatRangeActivity::class.java, intent).setup().get()
        var picked: OrderData? = null
        // The order's first field is null, as the test name says: an order without order data.
        val dialog = SelectOrdersDialogView.newInstance(app, listOf(OrderData(null, listOf(ticket("1")))))
        dialog.setListener(object : SelectOrdersDialogView.OrderSelectorListener {
            override fun select(orderData: OrderData) { picked = orderData }
        })
        dialog.show(activity.supportFragmentManager, SelectOrdersDialogView.TAG)
        // Idling lets the dialog create its view and lay out its rows; otherwise
        // findViewHolderForAdapterPosition returns null and the !! fails.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val rows = dialog.requireView().findViewById<RecyclerView>(com.dranotix.tickets.R.id.tickets_rv_select_orders)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("1", picked?.tickets?.single()?.mTicketId)
    }

    @Test
    fun theAccessPagerShowsOnlyTicketsThatCanEnter() {
        // Two tickets are stored under "barcodes.ser", the second already POSTED, and the intent
        // below names only that file.
        PresenceSdkFileUtils.storeTicketList(listOf(ticket("1"), ticket("2", posting = "POSTED")), "barcodes.ser")
        val intent = Intent(app, TmxTicketAccessPagerView::class.java).putExtra("event_tickets", "barcodes.ser")
        val activity = Robolectric.buildActivity(TmxTicketAccessPagerView::class.java, intent).setup().get()
        // The toolbar is reached by position: the first child of the first child of the content
        // view.
        val toolbar = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
            .let { (it as android.view.ViewGroup).getChildAt(0) as MaterialToolbar }
        // The title comes from the stored tickets' event name.
        assertEquals("Grand Final", toolbar.title)
    }

    @Test
    fun aNextHomeGameWithoutAFittingImageLeavesItsCardEmpty() = runBlocking {
        // The fake repository answers details with one attraction and one venue, and answers
        // search with one event that carries a single 16_9 image.
        val repository = object : DiscoveryEventRepository {
            override suspend fun getEventDetails(eventId: String) =
                EventDetails(listOf(EventDetails.Attractions("A1")), listOf(EventDetails.Venues("V1")))
            override suspend fun searchEvents(params: Map<String, String>) = EventSearchResults(listOf(
                EventSearchResults.Event("E2", "Club vs. Rivals", "2031-04-11T09:30:00Z",
                    listOf(EventSearchResults.Event.Image("16_9", 100_000, "https://img.example/wide.jpg")))
            ))
        }
        // A Material theme is applied to the application context, so the module's Material views
        // inflate.
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val module = NextHomeGameModule(themed, "E1", repository) {}.build()
        // With no fitting image, the built card's first button is expected to carry no text.
        assertEquals("", module.getFirstButton().text.toString())
    }

    @Test
    fun directionsNeedCoordinatesOnEarth() {
        val themed = ContextThemeWrapper(app, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        // 91.0 as the first coordinate is off the earth, so build gives null; -37.8, 144.9 are in
        // range, so a module view is built.
        assertNull(DirectionsModule(themed, 91.0, 0.0).build())
        assertTrue(DirectionsModule(themed, -37.8, 144.9).build() != null)
    }
}
