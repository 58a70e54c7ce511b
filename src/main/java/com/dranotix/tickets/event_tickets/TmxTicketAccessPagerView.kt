/*
 * The ticket access pager (the orders screen's "view tickets"): the tickets stored under the file
 * named by the "event_tickets" extra, one page each with its entry barcode from the secure-entry
 * SDK, under the event's name, date and venue. Pages swipe; the page line says which ticket shows.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.presence.RetVersion
import com.dranotix.presence.SecureEntryFragment
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.google.android.material.appbar.MaterialToolbar

/**
 * The presenter, built from the stored tickets and the intent extras, drives this activity through
 * the View methods; the pager, the page line and the toolbar are built in code in onCreate.
 */
class TmxTicketAccessPagerView : AppCompatActivity(), TmxTicketAccessContract.View {

    private lateinit var toolbar: MaterialToolbar
    private lateinit var pageLine: TextView
    private lateinit var pager: ViewPager2
    private var tickets: List<EventTicket> = emptyList()
    /**
     * Assigned in onCreate before start, so the toolbar and page callbacks, which can only fire
     * after pages exist, always find it.
     */
    private lateinit var presenter: TmxTicketAccessPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar = MaterialToolbar(this)
        pageLine = TextView(this).apply { setPadding(32, 8, 32, 8) }
        pager = ViewPager2(this).apply {
            id = View.generateViewId()
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar)
            addView(pageLine)
            addView(pager)
        })
        // The current page goes to the presenter; handleBackPressed ignores it and finishes the
        // activity.
        toolbar.setNavigationOnClickListener { presenter.onBackPressed(pager.currentItem) }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The position is updated first, so the presenter already holds the new page when
                // onPageChanged and checkVoucher run.
                presenter.updateTicketPosition(position)
                presenter.onPageChanged()
                presenter.checkVoucher()
                showPageLine(position)
            }
        })

        // The list view stores its sorted tickets under TICKETS_FILE, so positions passed from its
        // ticket pages point at the same tickets here.
        val storedTickets = PresenceSdkFileUtils.retrieveTicketList(this, intent.getStringExtra(EXTRA_TICKETS_FILE))
        presenter = TmxTicketAccessPresenter(
            TmxTicketAccessModel(
                tabTitles = listOf(getString(R.string.upsell_my_tickets), getString(R.string.tickets_wallet)),
                tickets = storedTickets,
                ticketPosition = if (intent.getBooleanExtra(EXTRA_FROM_START, true)) 0 else intent.getIntExtra(EXTRA_POSITION, 0),
                filterForSuperbowlOnly = intent.getBooleanExtra(EXTRA_SUPERBOWL_ONLY, false)
            )
        )
        presenter.setView(this)
        presenter.setTicketsBrandingColor(this)
        // start runs last, after the view and branding colour are set.
        presenter.start(this)
    }

    override fun displayEventTitle(eventName: String?, eventDate: String, eventVenue: String?) {
        toolbar.title = eventName
        // An empty date and a null venue are dropped: "Sat 8 PM" and "Arena" give "Sat 8 PM •
        // Arena", while an empty date and "Arena" give just "Arena".
        toolbar.subtitle = listOfNotNull(eventDate.takeIf { it.isNotEmpty() }, eventVenue).joinToString(" • ")
    }

    override fun updateEventTitle(eventName: String?) {
        toolbar.title = eventName
    }

    override fun displayPageNavigation(display: Boolean) {
        pageLine.visibility = if (display) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the list and builds a new adapter, so all pages are recreated from it. Negative
     * positions become 0, and ViewPager2 itself caps the position at the last page.
     */
    override fun displayTickets(tickets: List<EventTicket>, position: Int) {
        this.tickets = tickets
        pager.adapter = TicketPagesAdapter()
        pager.setCurrentItem(position.coerceAtLeast(0), false)
        showPageLine(pager.currentItem)
        // getOrNull skips the background when the list is empty.
        tickets.getOrNull(pager.currentItem)?.let { presenter.onBackgroundChanged(it.mHostBranding?.headerImage, it.vipColor) }
    }

    /**
     * The tab titles are ignored; tickets with added value are shown as plain pages.
     */
    override fun displayTicketsWithAddedValue(tabTitles: List<String>, tickets: List<EventTicket>, position: Int) =
        displayTickets(tickets, position)

    /**
     * Keeps the page currently shown while swapping in the new tickets.
     */
    override fun refreshTickets(tickets: List<EventTicket>) = displayTickets(tickets, pager.currentItem)

    override fun displayVoucherTab(display: Boolean) = Unit

    override fun sendAnalytics(ticket: EventTicket?) {
        // The same barcode-screen action is sent whatever ticket is passed, including null.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MYTICKETBARCODESCREENSHOWED.actionName)
        )
    }

    override fun handleBackPressed(ticketPosition: Int) = finish()

    override fun openHelp(ticket: EventTicket?) {
        // Nothing happens unless the ticket has an event id and a context menu listener is
        // present.
        ticket?.mEventId?.let { TicketsSDKSingleton.contextMenuListener?.get()?.openHelp(this, it) }
    }

    override fun setTicketsBrandingColor() {
        // The client's primary colour is converted from a Compose Color to an ARGB int.
        toolbar.setBackgroundColor(TicketsSDKSingleton.clientColors.primary.toArgb())
    }

    override fun displayVipColor(vipColor: Int) {
        pager.background = ColorDrawable(vipColor)
    }

    override fun displayBackgroundImage(imageUrl: String) = Unit

    private fun showPageLine(position: Int) {
        // Positions are zero-based, so the first of three tickets passes 1 and 3 to the string.
        pageLine.text = getString(R.string.tickets_ticket_page_of, position + 1, tickets.size)
    }

    /**
     * An inner class, so it reads the activity's current tickets field; displayTickets installs a
     * new one each time the list changes.
     */
    private inner class TicketPagesAdapter : FragmentStateAdapter(this) {
        override fun getItemCount() = tickets.size

        override fun createFragment(position: Int): Fragment {
            val ticket = tickets[position]
            // The secure token is used when non-empty, otherwise the barcode, otherwise an empty
            // string.
            val token = ticket.delivery?.secureToken?.takeIf { it.isNotEmpty() } ?: ticket.barcode.orEmpty()
            // Only SUPPRESSED maps to Suppressed; every other value, and a missing delivery, gives
            // Default.
            val retVersion = if (ticket.delivery?.retVersion == TmxEventTicketsResponseBody.Delivery.RetVersion.SUPPRESSED)
                RetVersion.Suppressed else RetVersion.Default
            return SecureEntryFragment.newInstance(
                SecureEntryFragment.TokenData(token, ticket.isThirdPartyType, retVersion),
                getString(
                    R.string.tickets_assign_seat_information,
                    ticket.mSectionLabel ?: "-", ticket.mRowLabel ?: "-", ticket.seatInfoLabel ?: "-"
                )
            )
        }
    }

    companion object {
        /**
         * Intent extra keys; a missing EXTRA_FROM_START counts as true and a missing
         * EXTRA_POSITION as 0.
         */
        const val EXTRA_TICKETS_FILE = "event_tickets"
        const val EXTRA_FROM_START = "ticket_display_from_start"
        const val EXTRA_POSITION = "ticket_position"
        const val EXTRA_SUPERBOWL_ONLY = "filter_for_superbowl_only"
    }
}
