package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.authenticationsdk.stub.PlayIntegrityStandIn
import com.dranotix.tickets.TicketsRig
import com.dranotix.tickets.TicketsRig.idleUntil
import org.junit.Assert.assertEquals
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

    @Test
    fun theEventsTicketsAreFetchedOnceAndTheirPagesBuiltOnce() {
        TicketsRig.reset(compose)
        TicketsRig.signInOnTicketsScreen()

        val jump = Intent(context, EventTicketsView::class.java).setAction("android.intent.action.VIEW_EVENT")
            .putExtra("JUMPTOEVENT_search_string", "E-R1").putExtra("JUMPTOEVENT_id_type", "event")
        val activity = Robolectric.buildActivity(EventTicketsView::class.java, jump).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<EventTicketsListView>().single()
        val pager = (page.requireView() as android.view.ViewGroup).getChildAt(3) as ViewPager2
        idleUntil { pager.adapter?.itemCount == 2 }
        val fetches = { TicketsRig.api.requests.count { "/events/securetickets/" in it } }
        val fetched = fetches()
        val adapter = pager.adapter
        val end = System.currentTimeMillis() + 1500
        idleUntil { System.currentTimeMillis() > end }
        assertEquals(fetched, fetches())
        assertSame(adapter, pager.adapter)
    }
}
