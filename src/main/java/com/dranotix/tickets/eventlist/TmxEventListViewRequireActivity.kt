/*
 * Lazy activity supplier for the fragment; requireActivity throws IllegalStateException if it is
 * called while the fragment is not attached.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class TmxEventListViewRequireActivity(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
