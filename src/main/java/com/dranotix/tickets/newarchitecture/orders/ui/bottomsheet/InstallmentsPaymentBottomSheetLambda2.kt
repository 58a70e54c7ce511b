/*
 * Renders InstallmentsPaymentBottomSheet with two do-nothing callbacks. It reuses whatever
 * composerImpl.N() and u.e_2.f return, and builds and stores a fresh empty lambda through k0 only
 * when a call yields m_2.a.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object InstallmentsPaymentBottomSheetLambda2 : l_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A null or non-Number p2 makes this cast throw; a null p1 passes here but fails the cast
        // to q below.
        invoke(p1 as n_2?, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: n_2?, changed: Int) {
        val composerImpl = composer as q
        // Skip when nothing changed and the composer is skipping
        if ((changed and 3) == 2) {
            if (composerImpl.C()) {
                composerImpl.T()
                return
            }
        }
        composerImpl.Z(-967398277)
        val empty = m_2.a
        var rememberedPrimary: Any? = composerImpl.N()
        if (rememberedPrimary === empty) {
            rememberedPrimary = {}
            composerImpl.k0(rememberedPrimary)
        }
        val onPrimaryAction = rememberedPrimary as () -> Unit
        // The second callback follows the same rule as the first, keyed by its own integer.
        var rememberedSecondary: Any? = u.e_2.f(-967397381, composerImpl, false)
        if (rememberedSecondary === empty) {
            rememberedSecondary = {}
            composerImpl.k0(rememberedSecondary)
        }
        val onSecondaryAction = rememberedSecondary as () -> Unit
        composerImpl.p(false)
        // Both callbacks are empty, so invoking either one has no effect.
        InstallmentsPaymentBottomSheet(onPrimaryAction, onSecondaryAction, composerImpl, 54)
    }
}
