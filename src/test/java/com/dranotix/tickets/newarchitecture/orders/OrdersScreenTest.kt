/*
 * Renders the orders screen with native graphics, so windows and dialogs can be drawn into real
 * bitmaps, at a phone-sized screen, using TicketsRig as the jobs tests do. Every test signs in,
 * launches OrdersActivity for an event and waits for a known text, because the screen loads
 * asynchronously. The tests then check where a ticket card lies and what is drawn there, find and
 * click its cancel-transfer icon by its semantics, compare dialog button text with the pixels
 * behind it, check that one web page request starts one activity across a refresh, and look up the
 * receipt page's cookies. The first test also writes a PNG of the screen under target/run.
 */
package com.dranotix.tickets.newarchitecture.orders

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.drawToBitmap
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.orders.ui.OrdersActivity
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.newarchitecture.orders.ui.webview.orders.OrdersWebViewActivity
import com.dranotix.tickets.transfer.CancelTransferView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The orders screen as a phone shows it: the header, the orders under it, their actions and web pages. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PlayIntegrityStandIn::class], qualifiers = "w411dp-h891dp")
class OrdersScreenTest {

    /**
     * An empty rule attaches to the activities launched by ActivityScenario in each test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() = TicketsRig.reset(compose)

    /**
     * Signs the seeded member in and takes the event list entry of the given host event id, as the
     * jobs tests do.
     */
    private fun event(hostEventId: String): TmxEventListModel.EventInfo {
        TicketsRig.signInOnTicketsScreen()
        return TicketsRig.eventInfo(hostEventId)
    }

    @Test
    fun theOrdersLieUnderTheHeaderAndATicketCardsActionOpensItsFlow() {
        ActivityScenario.launch<OrdersActivity>(OrdersActivity.newInstance(context, event("E-R2"))).use { scenario ->
            val status = "Transfer to Sam Lee pending"
            TicketsRig.idleUntil { compose.onAllNodesWithText(status).fetchSemanticsNodes().isNotEmpty() }
            // Bounds of the status text in root coordinates; they serve both the position checks
            // and the matcher that finds the icon on the same row.
            val card = compose.onNodeWithText(status).fetchSemanticsNode().boundsInRoot
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // With the NATIVE graphics mode the bitmap holds real pixels, which the colour
                // check below reads.
                val screen = root.drawToBitmap()
                // absoluteFile makes sure parentFile is not null, so mkdirs can create the folder
                // on a clean run.
                val png = File("target/run/orders.png").absoluteFile
                png.parentFile.mkdirs()
                // PNG is lossless, so the quality value of 100 has no effect on it.
                png.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // The card lies inside the window, and there the PNG shows it, not the header's image.
                assertTrue("$card in ${root.height}", card.top > 0 && card.bottom < root.height)
                // Samples the pixel at the window's middle column, level with the card's vertical
                // centre.
                assertNotEquals(Color.rgb(120, 130, 150), screen.getPixel(root.width / 2, card.center.y.toInt()))
            }
            // The card's cancel-transfer icon, on the status row.
            val onStatusRow = SemanticsMatcher("on the status row") { it.boundsInRoot.center.y in card.top..card.bottom }
            // The unmerged tree is needed so the icon is its own node and not merged into its
            // parent; onNode throws if no node or more than one matches.
            compose.onNode(hasClickAction() and hasAnySibling(hasText(status)) and onStatusRow, useUnmergedTree = true)
                .performClick()
            TicketsRig.idleUntil {
                var shown = false
                scenario.onActivity { shown = it.supportFragmentManager.fragments.any { f -> f is CancelTransferView } }
                shown
            }
        }
    }

    @Test
    fun theCancelTransferDialogsButtonsAreReadableOnIt() {
        ActivityScenario.launch<OrdersActivity>(OrdersActivity.newInstance(context, event("E-R2"))).use { scenario ->
            TicketsRig.idleUntil { compose.onAllNodesWithText("Transfer to Sam Lee pending").fetchSemanticsNodes().isNotEmpty() }
            // What the status row's delete icon sends.
            scenario.onActivity { it.ordersViewModel(OrdersViewModel.Intent.CancelTransfer("T-3")) }
            // Set from the first CancelTransferView fragment; it stays null until that fragment is
            // added and its dialog exists.
            var dialog: AlertDialog? = null
            TicketsRig.idleUntil {
                scenario.onActivity {
                    dialog = it.supportFragmentManager.fragments.filterIsInstance<CancelTransferView>().firstOrNull()?.dialog as AlertDialog?
                }
                // Waits until the dialog is showing, since its window is drawn only after that.
                dialog?.isShowing == true
            }
            val drawn = dialog!!.window!!.decorView.drawToBitmap()
            for (button in listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).map { dialog!!.getButton(it) }) {
                // The dialog as drawn beside the button's text, against the text's colour.
                val at = IntArray(2).also(button::getLocationInWindow)
                // Window coordinates of the button match the dialog's drawn bitmap; the sample
                // lies two pixels right of the button's left edge, at its vertical middle.
                val behind = drawn.getPixel(at[0] + 2, at[1] + button.height / 2)
                // If the background there equals the text colour, the text could not be read, and
                // the button's text names the failing button.
                assertNotEquals("${button.text}", behind, button.currentTextColor)
            }
        }
    }

    @Test
    fun aWebPageOpensOnceWhileTheScreenRedraws() {
        ActivityScenario.launch<OrdersActivity>(OrdersActivity.newInstance(context, event("E-R1"))).use { scenario ->
            TicketsRig.idleUntil { compose.onAllNodesWithText("Order #O-100").fetchSemanticsNodes().isNotEmpty() }
            // A single request to open the page.
            scenario.onActivity { it.ordersViewModel(OrdersViewModel.Intent.OpenWebpage("https://www.club.example/help")) }
            compose.waitForIdle()
            // A refresh redraws the screen while the page is open.
            scenario.onActivity { it.ordersViewModel(OrdersViewModel.Intent.OnRefreshRequested) }
            compose.waitForIdle()
            // Waits until the refreshed screen shows the order again, so the redraw has happened
            // before counting launches.
            TicketsRig.idleUntil { compose.onAllNodesWithText("Order #O-100").fetchSemanticsNodes().isNotEmpty() }
            val started = mutableListOf<Intent>()
            // Drains every intent started so far; generateSequence stops at the first null.
            scenario.onActivity { activity -> generateSequence { shadowOf(activity).nextStartedActivity }.forEach { started += it } }
            // Two launches would mean the redraw sent the page request again.
            assertEquals(1, started.count { it.component?.className == OrdersWebViewActivity::class.java.name })
        }
    }

    @Test
    fun theReceiptPageGetsTheMembersCookie() {
        ActivityScenario.launch<OrdersActivity>(OrdersActivity.newInstance(context, event("E-R1"))).use { scenario ->
            TicketsRig.idleUntil { compose.onAllNodesWithText("Order #O-100").fetchSemanticsNodes().isNotEmpty() }
            // The order's more-options button opens the sheet that holds the receipt entry.
            compose.onNodeWithContentDescription("More options").performClick()
            TicketsRig.idleUntil { compose.onAllNodesWithText("View Receipt").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("View Receipt").performClick()
            var page: Intent? = null
            TicketsRig.idleUntil {
                scenario.onActivity { page = shadowOf(it).nextStartedActivity }
                page != null
            }
            assertEquals(OrdersWebViewActivity::class.java.name, page!!.component?.className)
            // The cookies of the domains that the page's host lies in (".a.b" for "www.a.b").
            val host = Uri.parse(page!!.getStringExtra("url")).host!!
            // getCookie gives null for a domain with no cookies, and mapNotNull drops those.
            val cookies = host.indices.filter { host[it] == '.' }.mapNotNull { CookieManager.getInstance().getCookie(host.substring(it)) }
            assertTrue("$host: $cookies", cookies.any { "SOTC=" in it })
        }
    }
}
