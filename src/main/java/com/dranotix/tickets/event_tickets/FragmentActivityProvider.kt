/*
 * Returns the fragment's host activity on demand; requireActivity throws if the fragment is not
 * attached when this is called.
 */
package com.dranotix.tickets.event_tickets

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class FragmentActivityProvider(
    private val fragment: Fragment
) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return this.fragment.requireActivity()
    }
}
