/*
 * Returns the captured fragment itself each time it is invoked.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment

class EventTicketsListViewSelfProducer(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
