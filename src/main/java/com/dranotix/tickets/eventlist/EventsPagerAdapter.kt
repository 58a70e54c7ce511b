/*
 * Feeds a two-page ViewPager2: page 0 lists upcoming events, page 1 past events, each as a new
 * TmxEventListView built for that screen type.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType

class EventsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    /**
     * Called by FragmentStateAdapter only when a page has no saved fragment to restore.
     */
    override fun createFragment(position: Int): Fragment {
        // With getItemCount fixed at 2, the else branch returning EventsFragment is never reached
        // by the pager.
        return when (position) {
            0 -> TmxEventListView.newInstance(EventsScreenType.UPCOMING)
            1 -> TmxEventListView.newInstance(EventsScreenType.PAST)
            else -> throw IndexOutOfBoundsException("No events page $position")
        }
    }
}
