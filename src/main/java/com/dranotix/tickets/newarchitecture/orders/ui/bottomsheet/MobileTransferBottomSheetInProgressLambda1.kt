/*
 * Renders MobileTransferBottomSheetInProgress with two empty callbacks. Each one comes from
 * composerImpl.N() or u.e_2.f, and only the m_2.a result leads to a new lambda being built and
 * stored through k0.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object MobileTransferBottomSheetInProgressLambda1 : l_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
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
        composerImpl.Z(1975453671)
        val empty = m_2.a
        var rememberedPrimary: Any? = composerImpl.N()
        if (rememberedPrimary === empty) {
            rememberedPrimary = {}
            composerImpl.k0(rememberedPrimary)
        }
        // If N() returned an object of another type, this cast would throw.
        val onPrimaryAction = rememberedPrimary as () -> Unit
        var rememberedSecondary: Any? = u.e_2.f(1975454567, composerImpl, false)
        if (rememberedSecondary === empty) {
            rememberedSecondary = {}
            composerImpl.k0(rememberedSecondary)
        }
        val onSecondaryAction = rememberedSecondary as () -> Unit
        composerImpl.p(false)
        MobileTransferBottomSheetInProgress(onPrimaryAction, onSecondaryAction, composerImpl, 54)
    }
}
