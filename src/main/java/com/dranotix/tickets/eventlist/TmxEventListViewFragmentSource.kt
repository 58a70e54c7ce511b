/*
 * Returns the captured fragment unchanged, so the fragment itself serves as a lazily supplied
 * value.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment

class TmxEventListViewFragmentSource(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
