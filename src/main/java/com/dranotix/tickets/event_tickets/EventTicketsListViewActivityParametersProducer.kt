/*
 * Returns the fragment's host activity each time it is invoked, so the fragment only needs to be
 * attached when the function is called.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class EventTicketsListViewActivityParametersProducer(
    private val fragment: Fragment,
) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
