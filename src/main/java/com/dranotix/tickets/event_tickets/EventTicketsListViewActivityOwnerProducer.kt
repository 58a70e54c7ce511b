/*
 * Supplies the fragment's host activity when invoked; requireActivity throws IllegalStateException
 * if the fragment has no activity at call time.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class EventTicketsListViewActivityOwnerProducer(
    private val fragment: Fragment,
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
