/*
 * Supplies the two pages of the event tickets pager: position 0 shows the tickets list and
 * position 1 the add-ons view, and any other position also falls back to the list.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class EventTicketsPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EventTicketsListView()
            1 -> EventTicketsAddOnsView()
            else -> EventTicketsListView()
        }
    }

    override fun getItemCount(): Int = 2
}
