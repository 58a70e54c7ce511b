/*
 * Drives OrdersActivity and TicketDetailsActivity under Robolectric through TicketsRig, with Play
 * Integrity shadowed and a tall screen so the content can be laid out at once. Each test first
 * signs the seeded member in and takes an event list entry, launches the orders screen for it, and
 * waits for a known text before doing anything. It then checks text, sends OrdersViewModel intents
 * straight to the activity's view model, or clicks nodes, and reads the intents the screen started
 * from Robolectric's shadows. Loading the orders screen writes the event's tickets to a serialized
 * file, and the barcode and ticket details tests reach those tickets only through that file's
 * name. The last test calls the resale use case without any screen.
 */
package com.dranotix.tickets.newarchitecture.orders

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView
import com.dranotix.tickets.event_tickets.TransferSellOrdersWebView
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.orders.domain.resale.legacy.LegacySendSellButtonsModuleResaleUseCase
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.TicketDetailsActivity
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The orders screen of one event and the ticket details screen, against the sign-in and tickets API stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class], qualifiers = "w400dp-h1600dp")
class OrdersJobsTest {

    /**
     * An empty rule has no activity of its own; it works with the activities that ActivityScenario
     * launches below.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * TicketsRig is given this test's compose rule before any sign-in or launch.
     */
    @Before
    fun setUp() = TicketsRig.reset(compose)

    /** Signs the seeded member in, as the events screen does, and gives the event list's entry of [hostEventId]. */
    private fun event(hostEventId: String): TmxEventListModel.EventInfo {
        TicketsRig.signInOnTicketsScreen()
        return TicketsRig.eventInfo(hostEventId)
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of throwing when no node matches yet, so
     * it can be polled until the text shows up.
     */
    private fun waitForText(text: String) =
        TicketsRig.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The scenario is closed by each test's use block, which also finishes the activity.
     */
    private fun openOrders(eventInfo: TmxEventListModel.EventInfo): ActivityScenario<OrdersActivity> =
        ActivityScenario.launch<OrdersActivity>(OrdersActivity.newInstance(context, eventInfo))

    /**
     * Called before the action under test, so the launch looked for afterwards is the one that
     * action causes and not an earlier one.
     */
    private fun clearStarted() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).clearNextStartedActivities()

    /**
     * Polls until the activity's shadow reports a started intent and returns it; each poll removes
     * the intent it reads from the queue.
     */
    private fun started(scenario: ActivityScenario<OrdersActivity>): Intent {
        var intent: Intent? = null
        TicketsRig.idleUntil {
            // onActivity runs on the main thread, so the result is carried out through the
            // captured variable.
            scenario.onActivity { intent = shadowOf(it).nextStartedActivity }
            intent != null
        }
        return intent!!
    }

    @Test
    fun theOrdersScreenShowsTheEventsOrdersAndKeepsTheirTicketsForTheBarcodes() {
        openOrders(event("E-R1")).use {
            waitForText("Order #O-100")
            compose.onAllNodesWithText("ROUND 1: CLUB V RIVALS").onFirst().assertExists()
            compose.onNodeWithText("x2 Tickets").assertExists()
            compose.onNodeWithText("21").assertExists()
            compose.onNodeWithText("22").assertExists()
        }
        // The orders screen stores its tickets in this file; if nothing was stored the list is
        // null, and the assertion fails instead of throwing.
        val stored = PresenceSdkFileUtils.retrieveTicketList(context, "presence_sdk_tickets_for_barcode_view.ser")
        assertEquals(listOf("T-1", "T-2"), stored?.map { it.mTicketId })
    }

    @Test
    fun viewTicketsOpensTheBarcodesOfTheStoredTickets() {
        openOrders(event("E-R1")).use { scenario ->
            waitForText("Order #O-100")
            clearStarted()
            // Sends the view model the intent that the view tickets button would send, bypassing
            // the button.
            scenario.onActivity { it.ordersViewModel(OrdersViewModel.Intent.OnViewTicketsClick) }
            val barcodes = started(scenario)
            assertEquals(TmxTicketAccessPagerView::class.java.name, barcodes.component?.className)
            // The extra holds the name of the stored file, not the tickets themselves.
            assertEquals("presence_sdk_tickets_for_barcode_view.ser", barcodes.getStringExtra("event_tickets"))
        }
    }

    @Test
    fun theOrderDetailsSheetOpensTheOrdersReceiptPage() {
        openOrders(event("E-R1")).use { scenario ->
            waitForText("Order #O-100")
            clearStarted()
            // What the order's more-options button sends.
            scenario.onActivity { it.ordersViewModel(OrdersViewModel.Intent.OpenOrderDetailsSheet("O-100")) }
            // The sheet opens asynchronously, so its entry must appear before it can be clicked.
            waitForText("View Receipt")
            compose.onNodeWithText("View Receipt").performClick()
            val page = started(scenario)
            assertEquals(OrdersWebViewActivity::class.java.name, page.component?.className)
            assertEquals("View Receipt", page.getStringExtra("title"))
            // The URL is given as the failure message, so a mismatch shows the whole URL.
            assertTrue(page.getStringExtra("url")!!, page.getStringExtra("url")!!.contains("/receipt?eventId=E-R1"))
        }
    }

    @Test
    fun theTicketDetailsScreenShowsEachStoredTicketsSeat() {
        val eventInfo = event("E-R1")
        // The orders screen is opened and closed only so it writes the ticket file that the
        // details screen reads.
        openOrders(eventInfo).use { waitForText("Order #O-100") }
        // The details screen is given the same event entry and the stored file's name under the
        // keys it reads.
        val intent = Intent(context, TicketDetailsActivity::class.java)
            .putExtra("selected_event", eventInfo)
            .putExtra("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
        ActivityScenario.launch<TicketDetailsActivity>(intent).use {
            waitForText("M12")
            compose.onAllNodesWithText("21").onFirst().assertExists()
        }
    }

    @Test
    fun aPendingTransferShowsItsRecipientAndItsCancelOpensTheCancelTransferDialog() {
        // E-R2 is the event whose seeded ticket has a pending transfer.
        openOrders(event("E-R2")).use { scenario ->
            waitForText("Transfer to Sam Lee pending")
            // What the status row's delete icon sends.
            scenario.onActivity { it.ordersViewModel(OrdersViewModel.Intent.CancelTransfer("T-3")) }
            // The dialog counts as opened once a CancelTransferView fragment sits in the
            // activity's fragment manager.
            TicketsRig.idleUntil {
                var shown = false
                scenario.onActivity { shown = it.supportFragmentManager.fragments.any { f -> f is CancelTransferView } }
                shown
            }
        }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndTryAgainLoadsOnceMore() {
        // The past final: no earlier load keeps its tickets on the device to fall back on.
        val eventInfo = event("E-P1")
        // After this call the stub makes the screen's load fail, as the error text checked below
        // shows.
        TicketsRig.api.suspend("member-1", "1300 000 000", "help@club.example")
        openOrders(eventInfo).use {
            waitForText("Try again")
            compose.onNodeWithText("SOMETHING WENT WRONG").assertExists()
            // Counts the stub's requests before the click; any new request afterwards passes,
            // whatever its result.
            val before = TicketsRig.api.requests.size
            compose.onNodeWithText("Try again").performClick()
            TicketsRig.idleUntil { TicketsRig.api.requests.size > before }
        }
    }

    @Test
    fun aMicroflexSellOpensTheOrderTicketsTransferPage() {
        // Runs the use case without a screen; with a MICROFLEX source the intent's URL is built
        // from the encoded order id and the fourth argument, as the assertion shows.
        val intent = LegacySendSellButtonsModuleResaleUseCase(context, ConfigManager.getInstance())
            .invoke("E1", "O1", "ENC-1", "U-1", EventSource.MICROFLEX, false)
        val url = intent.getStringExtra(TransferSellOrdersWebView.PARAM_URL)!!
        assertTrue(url, url.contains("/user/order/ENC-1/U-1/transfer?f_app=true"))
    }
}
