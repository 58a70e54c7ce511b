package com.dranotix.tickets.newarchitecture.termsofuse.ui

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of the view model store.
 */
internal class TermsOfUseOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Returning the fragment ties the view model's store and lifetime to this fragment.
     */
    override fun invoke(): Fragment {
        return fragment
    }
}
