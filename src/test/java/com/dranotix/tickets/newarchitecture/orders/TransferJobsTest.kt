/*
 * Robolectric tests that drive the orders screen's transfer and assign flows through a signed-in
 * session against the tickets API that TicketsRig exposes. Each test opens an orders screen with
 * openOrders, then steers it by sending OrdersViewModel intents and reading its state through
 * read, and waits on the UI or on state through TicketsRig.idleUntil. openTransfer must run before
 * pickSeatAndGoForward, because the latter works on the dialog the former returns. The assign
 * tests call clearStarted first, then startedSender and returnFrom, which hand the launched
 * AssignSenderActivity over and bring the orders screen back to the front. Reloads are detected by
 * comparing fetches() counts taken from the shared TicketsRig.api.requests log before and after an
 * action.
 */
package com.dranotix.tickets.newarchitecture.orders

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Color
import android.os.Looper
import android.util.Patterns
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.core.view.drawToBitmap
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.NavigationType
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAttending
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnOwner
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.CancelTransferView
import com.dranotix.tickets.transfer.TmxTransferDetailsRepoImpl
import com.dranotix.tickets.transfer.TmxTransferDialogModel
import com.dranotix.tickets.transfer.TmxTransferDialogView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Transfer and assign from the orders screen, against the sign-in and tickets API stand-ins. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class], qualifiers = "w400dp-h1600dp")
class TransferJobsTest {

    /**
     * An empty compose rule holds no content of its own; it finds Compose nodes in the activities
     * that the tests launch with ActivityScenario, and it is handed to TicketsRig.reset.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The application context, used to build intents and to reach system services.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // Runs before the network is set up and before any test body, so every test starts from
        // the state that TicketsRig.reset leaves.
        TicketsRig.reset(compose)
        // The device is online, as the transfer dialog checks before it sends.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        // Both INTERNET and VALIDATED are added, so a check that asks for a validated connection
        // passes as well as one that asks only for internet.
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are tied to the active network, so a lookup of the active network's
        // capabilities returns the pair built above.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /**
     * Paired with setUp: TicketsRig.finish runs after every test, including a test that failed.
     */
    @After
    fun tearDown() = TicketsRig.finish()

    /** Signs the seeded member in from the tickets screen and opens the orders screen of [hostEventId]. */
    private fun openOrders(hostEventId: String): ActivityScenario<OrdersActivity> {
        // Signing in comes first, and the controller it returns is added to TicketsRig.controllers
        // before the orders activity is launched for the event.
        TicketsRig.controllers += TicketsRig.signInOnTicketsScreen()
        return ActivityScenario.launch(OrdersActivity.newInstance(context, TicketsRig.eventInfo(hostEventId)))
    }

    /**
     * Empties Robolectric's record of started activities, so that a later nextStartedActivity read
     * returns only a launch that happens after this call.
     */
    private fun clearStarted() = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).clearNextStartedActivities()

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, and it
     * accepts several matches, so this check never throws.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * Waits until at least one node shows the text, for example a row that appears once the
     * tickets have loaded.
     */
    private fun waitForText(text: String) = TicketsRig.idleUntil { shown(text) }

    /** The tickets API's requests so far (a copy: the server adds to them meanwhile). */
    private fun requests() = ArrayList(TicketsRig.api.requests)

    /** How many times the event's tickets were fetched. */
    private fun fetches() = requests().count { it.startsWith("GET /api/events/securetickets/") }

    /**
     * ActivityScenario.onActivity runs the block on the main thread and returns only after it has
     * finished, so value is set before it is returned.
     */
    private fun <T> ActivityScenario<OrdersActivity>.read(block: (OrdersActivity) -> T): T {
        var value: T? = null
        onActivity { value = block(it) }
        // The cast is unchecked because value is declared as T?; when T is itself nullable, a null
        // result from block passes through unchanged.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Invokes the activity's ordersViewModel with the intent, which is the same path the screen's
     * own clicks take.
     */
    private fun ActivityScenario<OrdersActivity>.send(intent: OrdersViewModel.Intent) = onActivity { it.ordersViewModel(intent) }

    /** The transfer dialog that the Transfer action opens for the order of [orderId]. */
    private fun ActivityScenario<OrdersActivity>.openTransfer(orderId: String): TmxTransferDialogView {
        // What the action bar's Transfer button and the order selector's row send.
        send(OrdersViewModel.Intent.OnClickAction(OrderAction.Transfer))
        // Sent after OnClickAction, so the view model already knows the pending action is Transfer
        // when the order is chosen.
        send(OrdersViewModel.Intent.OnOrderClickInSelector(orderId))
        // The fragment is added asynchronously, so the test polls the fragment list until a
        // TmxTransferDialogView is attached.
        TicketsRig.idleUntil { read { it.supportFragmentManager.fragments.any { f -> f is TmxTransferDialogView } } }
        // single() fails the test when no dialog, or more than one, is attached.
        return read { it.supportFragmentManager.fragments.filterIsInstance<TmxTransferDialogView>().single() }
    }

    /** Picks the order's seat M12 F 21 and goes on to the send-to page. */
    private fun TmxTransferDialogView.pickSeatAndGoForward() {
        // The seat's label text on the seats page; clicking it selects that seat.
        compose.onNodeWithText("M12 F 21").performClick()
        // The forward button is a classic view inside the dialog, so it is found by id rather than
        // through the compose rule.
        requireView().findViewById<TextView>(R.id.tickets_tv_forward).performClick()
        // The send-to page's prompt shows that the forward step has completed.
        waitForText("Enter recipient details")
    }

    /** The activity that the orders screen started (the assign sender), built as Android would. */
    private fun ActivityScenario<OrdersActivity>.startedSender(): AssignSenderActivity {
        // Holds the captured launch intent; it stays null until the orders screen starts an
        // activity.
        var intent: Intent? = null
        // Each poll reads nextStartedActivity, which hands over a launch only once, and the loop
        // stops at the first non-null intent.
        TicketsRig.idleUntil {
            onActivity { intent = shadowOf(it).nextStartedActivity }
            intent != null
        }
        // Fails unless the launch targets AssignSenderActivity.
        assertEquals(AssignSenderActivity::class.java.name, intent!!.component?.className)
        // setup() takes the activity through create, start and resume with the captured intent;
        // its controller joins TicketsRig.controllers with the others.
        val sender = Robolectric.buildActivity(AssignSenderActivity::class.java, intent).setup().also { TicketsRig.controllers += it }.get()
        // The sender's first step is ready once its options are non-null; dispatching an event
        // earlier could find no step to act on.
        TicketsRig.idleUntil { sender.viewModel.viewState.value.step1.options != null }
        return sender
    }

    /** The sender has finished: the orders screen comes back to the front. */
    private fun ActivityScenario<OrdersActivity>.returnFrom(sender: AssignSenderActivity) {
        // The sender has ended only when isFinishing becomes true, for example after the No answer
        // or a back press.
        TicketsRig.idleUntil { sender.isFinishing }
        // Going to STARTED pauses the resumed orders activity, and moving on to RESUMED then runs
        // its onResume, as a return to the front would.
        moveToState(Lifecycle.State.STARTED)
        moveToState(Lifecycle.State.RESUMED)
    }

    /**
     * Covers the whole path: send a transfer to a named recipient, see the pending row, then
     * cancel the transfer and see the seat again.
     */
    @Test
    fun aSentTransferEndsTheFlowAndReloadsTheOrdersWithItsRecipientUntilItIsCancelled() {
        openOrders("E-R1").use { scenario ->
            waitForText("Order #O-100")
            // O-100 is the order of event E-R1 that holds seat M12 F 21.
            val dialog = scenario.openTransfer("O-100")
            dialog.pickSeatAndGoForward()
            compose.onNodeWithText("Enter recipient details").performClick()
            waitForText("First name")
            compose.onNodeWithText("First name").performTextInput("Jane")
            compose.onNodeWithText("Last name").performTextInput("Doe")
            compose.onNodeWithText("Email or phone").performTextInput("jane@club.example")
            // Sends the transfer once the first name, last name and contact fields are filled.
            dialog.requireView().findViewById<TextView>(R.id.tickets_btn_initiate_transfer).performClick()

            // The pending row names the recipient by the first and last name that were entered.
            waitForText("Transfer to Jane Doe pending")
            // The status of transfer PK-TR-1 was polled after sending.
            assertTrue(requests().contains("GET /api/transfers/initiated/PK-TR-1/status.json"))
            // The flow has ended: the dialog is gone and no bottom sheet is left open.
            assertTrue(scenario.read { it.supportFragmentManager.fragments.none { f -> f is TmxTransferDialogView } })
            assertEquals(null, scenario.read { it.ordersViewModel.uiState.value.bottomSheetState })

            // What the status row's delete icon sends, then the dialog's confirm.
            val loads = fetches()
            // Asks to cancel the transfer T-1, the intent that the status row's delete icon sends.
            scenario.send(OrdersViewModel.Intent.CancelTransfer("T-1"))
            TicketsRig.idleUntil { scenario.read { it.supportFragmentManager.fragments.any { f -> f is CancelTransferView } } }
            scenario.onActivity {
                // The confirmation is a CancelTransferView fragment whose dialog is an androidx
                // AlertDialog; clicking BUTTON_POSITIVE confirms the cancel.
                val cancel = it.supportFragmentManager.fragments.filterIsInstance<CancelTransferView>().single()
                (cancel.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            // Waits for two things together: a fetch newer than the baseline, and event state back
            // at ContentState.Data; the data alone could still be the old load.
            TicketsRig.idleUntil { fetches() > loads && scenario.read { it.ordersViewModel.uiState.value.eventState } is ContentState.Data }
            // The cancel reached the server as a DELETE of transfer TR-1.
            assertTrue(requests().any { it.startsWith("DELETE /api/transfers/TR-1.json") })
            // The pending text is gone and the seat label 21 is shown again.
            assertTrue(!shown("Transfer to Jane Doe pending") && shown("21"))
        }
    }

    /**
     * Checks the transfer model alone, without any screen: one transfer_id in the details response
     * must reach every seat that it lists.
     */
    @Test
    fun bothSeatsOfATeamTransferGetItsTransferId() {
        // Two seats, 3 and 4, in section M5 row C, both from the ARCHTICS source.
        val seats = listOf("3", "4").map {
            TmxEventTicketsResponseBody.EventTicket(mEventId = "A-R6", mSectionLabel = "M5", mRowLabel = "C", mSeatLabel = it, source = EventSource.ARCHTICS)
        }
        // The model's dependencies come from the SDK's Koin container; each koin.get() resolves
        // its type from the constructor parameter.
        val koin = TicketsSdkKoinContext.koin
        val model = TmxTransferDialogModel(context, Patterns.EMAIL_ADDRESS, TmxNetworkRequestQueue.getInstance(), seats,
            TmxTransferDetailsRepoImpl(koin.get(), koin.get()), koin.get())
        // The post body is built from the same seat objects first, before the details response is
        // processed.
        model.createTransferPostBody(seats)
        // The transfer details as the team backend answers them: one transfer holding both seats.
        model.processTransferDetailsResponse("""[{"transfer_id": "TR-7", "tickets": [
            {"seat_label": "3", "section_label": "M5", "row_label": "C"}, {"seat_label": "4", "section_label": "M5", "row_label": "C"}]}]""")
        // The response lists both seats under TR-7, so each seat object's mTransferId must now
        // read TR-7.
        assertEquals(listOf("TR-7", "TR-7"), seats.map { it.mTransferId })
    }

    /**
     * Native graphics mode makes drawToBitmap render real pixels, which the bitmap comparisons
     * below depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachTransferPageCoversThePageBelow() {
        openOrders("E-R1").use { scenario ->
            waitForText("Order #O-100")
            val dialog = scenario.openTransfer("O-100")
            dialog.pickSeatAndGoForward()
            // Runs the queued main-thread work, such as layout and page transitions, before
            // anything is drawn.
            shadowOf(Looper.getMainLooper()).idle()

            // The pages as drawn: the send-to page over the seats is all that shows.
            val pages = dialog.requireView().findViewById<ViewGroup>(R.id.tickets_fragments_container)
            // The container's first two children are destructured as the seats page and the
            // send-to page; fewer than two children would fail the test here.
            val (seats, sendTo) = (0 until pages.childCount).map { pages.getChildAt(it).drawToBitmap() }
            // The container is drawn as a whole, with every child page in place.
            val shown = pages.drawToBitmap()
            // The whole container looks exactly like the send-to page alone, and unlike the seats
            // page, so nothing of the page below shows through.
            assertTrue(shown.sameAs(sendTo))
            assertFalse(shown.sameAs(seats))
        }
    }

    /**
     * Checks the send button's drawing on the seats page and again on the send-to page.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSheetsSendButtonIsDrawnInTheBrandColourWithItsTextOnIt() {
        openOrders("E-R1").use { scenario ->
            waitForText("Order #O-100")
            val dialog = scenario.openTransfer("O-100")
            val send = dialog.requireView().findViewById<TextView>(R.id.tickets_btn_initiate_transfer)
            // The brand colour is the client's primary Compose colour, converted to an ARGB int so
            // that it can be compared with bitmap pixels.
            val brand = TicketsSDKSingleton.clientColors.primary.toArgb()
            // The button as drawn: mostly the brand colour, with its text in another colour on it.
            fun assertDrawn() {
                // Runs the pending main-thread work, so the drawing reflects the current page.
                shadowOf(Looper.getMainLooper()).idle()
                // Copies every pixel of the drawn button into an int array, row by row.
                val drawn = send.drawToBitmap().let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }
                // The colour that appears most often must be the brand colour; for example, a fill
                // that covers most of the button outnumbers the pixels of its text.
                assertEquals(brand, drawn.groupBy { it }.maxBy { it.value.size }.key)
                // At least one fully opaque pixel is not the brand colour, which is taken here as
                // the text drawn on the button.
                assertTrue(drawn.any { Color.alpha(it) == 255 && it != brand })
            }
            // First check, on the seats page.
            assertDrawn()
            dialog.pickSeatAndGoForward()
            // Second check, after moving to the send-to page, so the button keeps its look across
            // pages.
            assertDrawn()
        }
    }

    /**
     * Answering No in the assign sender must bring back the orders screen's order selector for
     * Transfer.
     */
    @Test
    fun theAssignSendersNoOpensTheTransferFlowForTheEvent() {
        openOrders("E-R2").use { scenario ->
            clearStarted()
            // The event's two orders, fetched together.
            waitForText("Order #O-102")
            // single() fails unless exactly one O-101 row is shown, next to the O-102 row awaited
            // above.
            compose.onAllNodesWithText("Order #O-101").fetchSemanticsNodes().single()

            // On this event, the Transfer action starts the assign sender instead of opening the
            // transfer dialog.
            scenario.send(OrdersViewModel.Intent.OnClickAction(OrderAction.Transfer))
            val sender = scenario.startedSender()
            // Answers No to the attending question, which finishes the sender.
            sender.viewModel.dispatch(OnAttending.No)
            scenario.returnFrom(sender)

            // The selector is opened after the sender returns, so the test waits for it instead of
            // reading the state once.
            TicketsRig.idleUntil { scenario.read { it.ordersViewModel.uiState.value.bottomSheetState } is OrdersViewModel.BottomSheetState.OrderSelector }
            val selector = scenario.read { it.ordersViewModel.uiState.value.bottomSheetState } as OrdersViewModel.BottomSheetState.OrderSelector
            // The selector is for Transfer and lists O-102 alone.
            assertEquals(OrderAction.Transfer to listOf("O-102"), selector.action to selector.orders.map { it.id })
            // Sender navigation is back to IDLE, so a later action does not carry on the earlier
            // sender flow.
            assertEquals(NavigationType.IDLE, scenario.read { it.senderNavigationManager.getCurrentNavigationType() })
        }
    }

    /**
     * After an assign is made, Transfer on the orders screen must launch the sender in its EDIT
     * flow.
     */
    @Test
    fun anAssignMakesTheOrdersScreenOfferItsEditOnTheNextTransfer() {
        openOrders("E-R2").use { scenario ->
            clearStarted()
            waitForText("Order #O-102")
            scenario.send(OrdersViewModel.Intent.OnClickAction(OrderAction.Transfer))
            val sender = scenario.startedSender()
            // A lambda rather than a value, so each call reads the sender's latest view state.
            val state = { sender.viewModel.viewState.value }

            // Keep the first seat, give the second to Jane, then back to my tickets.
            sender.viewModel.dispatch(OnAttending.Yes)
            TicketsRig.idleUntil { state().step2?.tickets?.isNotEmpty() == true }
            // Selects the first listed ticket as the owner's own; the second argument is passed as
            // false.
            sender.viewModel.dispatch(OnOwner.SelectTicket.Click(state().step2!!.tickets.first(), false))
            TicketsRig.idleUntil { state().step3?.tickets?.isNotEmpty() == true }
            // Step 3 lists the tickets left to assign, and the first of them is the one given to
            // Jane.
            sender.viewModel.dispatch(OnAssignee.SelectTicket.Assign(state().step3!!.tickets.first()))
            // Starts manual contact entry, with AU passed as the region argument.
            sender.viewModel.dispatch(OnAssignee.TicketSelected.SelectContact.EnterManually.Click("AU"))
            sender.viewModel.dispatch(
                OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm(Contact("Jane", "Doe", "jane@club.example", Contact.Type.MAIL), false)
            )
            // The assign is done once a confirmed ticket carries an assignee.
            TicketsRig.idleUntil { state().step3?.confirmed?.confirmedTickets?.any { it.assignee != null } == true }
            // Fetch count taken before the back press, so a reload on return can be told apart
            // from the earlier load.
            val loads = fetches()
            // A back press leaves the sender, and returnFrom waits for it to finish.
            sender.onBackPressedDispatcher.onBackPressed()
            scenario.returnFrom(sender)

            // My tickets: the orders load again, and now Transfer opens the assign's edit.
            TicketsRig.idleUntil { fetches() > loads && scenario.read { it.ordersViewModel.uiState.value.eventState } is ContentState.Data }
            scenario.send(OrdersViewModel.Intent.OnClickAction(OrderAction.Transfer))
            // Filled by polling; each nextStartedActivity read hands over one launch.
            var edit: Intent? = null
            TicketsRig.idleUntil {
                scenario.onActivity { edit = shadowOf(it).nextStartedActivity }
                edit != null
            }
            // The launch carries FlowType.EDIT under the assign_operation extra.
            assertEquals(AssignSenderActivity.Companion.FlowType.EDIT, edit!!.getSerializableExtra("assign_operation"))
        }
    }
}
