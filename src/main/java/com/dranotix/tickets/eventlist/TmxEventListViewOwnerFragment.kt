/*
 * Supplier that always returns the same captured fragment.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment

class TmxEventListViewOwnerFragment(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
