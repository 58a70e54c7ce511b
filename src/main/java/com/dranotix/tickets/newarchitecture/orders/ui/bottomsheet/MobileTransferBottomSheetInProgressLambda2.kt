/*
 * Renders MobileTransferBottomSheetNotification, not the in-progress sheet, with two do-nothing
 * callbacks. Each callback is reused from composerImpl.N() or u.e_2.f unless that call returns
 * m_2.a; in that case a fresh empty lambda is made and passed to k0.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object MobileTransferBottomSheetInProgressLambda2 : l_2 {
    /**
     * A p2 that is null or not a Number makes the cast throw.
     */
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
        composerImpl.Z(-811933016)
        val empty = m_2.a
        var rememberedPrimary: Any? = composerImpl.N()
        // The check uses identity, so only the exact m_2.a object causes a new lambda to be
        // created.
        if (rememberedPrimary === empty) {
            rememberedPrimary = {}
            composerImpl.k0(rememberedPrimary)
        }
        val onPrimaryAction = rememberedPrimary as () -> Unit
        var rememberedSecondary: Any? = u.e_2.f(-811932504, composerImpl, false)
        if (rememberedSecondary === empty) {
            rememberedSecondary = {}
            composerImpl.k0(rememberedSecondary)
        }
        val onSecondaryAction = rememberedSecondary as () -> Unit
        // Runs once both callbacks are resolved and before the sheet call.
        composerImpl.p(false)
        MobileTransferBottomSheetNotification(onPrimaryAction, onSecondaryAction, composerImpl, 54)
    }
}
