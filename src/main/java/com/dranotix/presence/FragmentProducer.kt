/*
 * Supplies an already-held fragment as a zero-argument producer, returning the same instance each
 * call.
 */
package com.dranotix.presence

import androidx.fragment.app.Fragment

class FragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
