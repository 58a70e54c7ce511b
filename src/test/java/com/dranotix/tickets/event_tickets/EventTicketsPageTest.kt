/*
 * Opens EventTicketsView with a view-event intent for a signed-in member and checks the page as it
 * stays on screen. The tickets must be fetched once and the pager's adapter kept, and a recreated
 * activity must hold a single list fragment. The list must fill the space under the toolbar, and
 * the save-to-phone banner's text must differ in colour from its background. Each test resets the
 * rig and signs in itself. The third adds its own event and ticket to the fake API between those
 * two steps so that sign-in sees them.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.TicketsRig.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** The event tickets page that a jump to an event opens, as it stays on screen. */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [PlayIntegrityStandIn::class])
class EventTicketsPageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun jump(hostEventId: String) = Intent(context, EventTicketsView::class.java).setAction("android.intent.action.VIEW_EVENT")
        .putExtra("JUMPTOEVENT_search_string", hostEventId).putExtra("JUMPTOEVENT_id_type", "event")

    @Test
    fun theEventsTicketsAreFetchedOnceAndTheirPagesBuiltOnce() {
        TicketsRig.reset(compose)
        TicketsRig.signInOnTicketsScreen()

        val activity = Robolectric.buildActivity(EventTicketsView::class.java, jump("E-R1")).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventTicketsListView>().single()
        val pager = (page.requireView() as android.view.ViewGroup).getChildAt(3) as ViewPager2
        // The count is taken only after both pages exist, so the baseline includes the first
        // fetch.
        idleUntil { pager.adapter?.itemCount == 2 }
        // A lambda, so each call re-counts the rig's recorded requests whose text contains the
        // secure-tickets path.
        val fetches = { TicketsRig.api.requests.count { "/events/securetickets/" in it } }
        val fetched = fetches()
        val adapter = pager.adapter
        // A 1.5 second wall-clock window, spent idling the whole time, gives any repeated fetch or
        // page rebuild a chance to happen before the check.
        val end = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > end }
        // An equal count means no refetch, and the identical adapter instance means the pages were
        // not rebuilt.
        assertEquals(fetched, fetches())
        assertSame(adapter, pager.adapter)
    }

    @Test
    fun aRecreatedPageKeepsOneTicketsList() {
        TicketsRig.reset(compose)
        TicketsRig.signInOnTicketsScreen()

        // recreate tears the activity down and rebuilds it. A restored fragment plus a newly added
        // one would make the count two.
        val controller = Robolectric.buildActivity(EventTicketsView::class.java, jump("E-R1")).setup().recreate()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<EventTicketsListView>().size)
    }

    @Test
    fun theTicketsListFillsThePageUnderTheToolbarAndItsSaveToPhoneBannerIsReadable() {
        TicketsRig.reset(compose)
        // The event E-B1 has one order O-500 and one ticket T-51 with a wallet pass JWT. It is
        // added after reset and before sign-in so the member's data includes it.
        TicketsRig.api.addEvent(
            "member-1", """{"mGlobalEventId": "G-B1", "mHostEventId": "E-B1", "mName": "Round 5: Club v Wallets", "event_source": "HOST",
            "mEventDate": {"dateTimeUtc": "2031-04-04T08:30:00Z", "timeZone": "Australia/Melbourne"},
            "mHostOrders": [{"order_id": "O-500", "display_order_id": "500", "encoded_order_id": "ENC-500"}]}""",
            """[{"event_id": "E-B1", "ticket_id": "T-51", "order_id": "O-500", "encoded_order_id": "ENC-500",
                "ticket_source": "HOST", "delivery": {"pass_data": {"android": {"jwt": "JWT-51"}}}}]"""
        )
        TicketsRig.signInOnTicketsScreen()

        val activity = Robolectric.buildActivity(EventTicketsView::class.java, jump("E-B1")).setup().get()
        // Waiting for the banner text to exist means the list and its banner have been laid out.
        idleUntil { activity.findViewById<TextView>(R.id.tickets_fan_banner_text) != null }
        val toolbar = activity.findViewById<View>(R.id.tickets_tb_event_tickets)
        val list = activity.findViewById<View>(R.id.tickets_fragment_container_view)
        // The list's height equals the parent's height below the toolbar's bottom edge, so the
        // list fills exactly the rest of the page.
        assertEquals((toolbar.parent as View).height - toolbar.bottom, list.height)
        val text = activity.findViewById<TextView>(R.id.tickets_fan_banner_text)
        // The banner colour is read from the text's parent background, which must be a
        // GradientDrawable with a colour set, or the cast or !! fails.
        val banner = (text.parent as View).background as GradientDrawable
        assertNotEquals(banner.color!!.defaultColor, text.currentTextColor)
    }
}
