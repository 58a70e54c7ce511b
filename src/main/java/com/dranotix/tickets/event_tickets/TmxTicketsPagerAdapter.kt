/*
 * Feeds a pager with one TmxSingleTicketView page per ticket and keeps its own copy of the ticket
 * list, so swapData can replace the contents in place. The loading state is stored for pages
 * created later and also sent out as an intent for pages that already exist.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.di.TicketsSdkKoinComponent
import com.dranotix.tickets.event_tickets.addtowalletsheet.AddToWalletSheetProps
import com.dranotix.tickets.eventlist.TmxEventListModel
import org.koin.core.component.inject
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class TmxTicketsPagerAdapter(
    fm: FragmentManager,
    initialTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val eventInfo: TmxEventListModel.EventInfo,
    private var isLoading: Boolean,
    private val didDeviceBindingFailDueToTooManyBindings: Boolean
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), TicketsSdkKoinComponent {

    /**
     * Resolved lazily on first use, which happens when getItem first calls initWalletSheetProps.
     */
    private val addToWalletSheetProps: AddToWalletSheetProps by inject()

    /**
     * toMutableList copies the constructor list, so clearing it in swapData never alters the
     * caller's list.
     */
    private val tickets: MutableList<TmxEventTicketsResponseBody.EventTicket> = initialTickets.toMutableList()

    override fun getCount() = tickets.size

    override fun getPageWidth(position: Int) = 1f

    private fun initWalletSheetProps() {
        addToWalletSheetProps.initialize(
            tickets,
            eventInfo.disableAddToWalletAssignMessaging,
            eventInfo.assignEnabled
        )
    }

    override fun getItem(position: Int): Fragment {
        // Re-initialises the shared wallet sheet props with the whole current ticket list before
        // each page is built, so the props follow any swapData that happened since the last page
        // was made.
        initWalletSheetProps()
        // position must lie in 0 until getCount(), or tickets[position] throws.
        return TmxSingleTicketView.newInstance(
            position,
            tickets[position],
            isLoading,
            eventInfo,
            didDeviceBindingFailDueToTooManyBindings
        )
    }

    /**
     * When updating the entire dataset, update each fragment to reflect the new state and contents.
     * This method ensures that the internal state of each fragment will reflect the updated data.
     */
    override fun getItemPosition(obj: Any): Int {
        return -2
    }

    /**
     * Stores the loading state and broadcasts it locally to the displayed tickets.
     */
    fun setTicketsLoading(isLoading: Boolean, context: Context) {
        // Stored so that pages created after this call receive the new state through getItem.
        this.isLoading = isLoading
        val intent = Intent("is_loading_action")
        intent.putExtra("is_loading", isLoading)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * With an empty list, getCount returns zero and the pager shows no pages.
     */
    fun swapData(data: List<TmxEventTicketsResponseBody.EventTicket>) {
        tickets.clear()
        tickets.addAll(data)
        notifyDataSetChanged()
    }
}
