/*
 * Renders InstallmentsPaymentBottomSheet with two empty callbacks. Each callback is taken from
 * composerImpl.N() or u.e_2.f, and a new lambda is made and handed to k0 only when that call
 * returns m_2.a.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object InstallmentsPaymentBottomSheetLambda1 : l_2 {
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
        composerImpl.Z(1820007450)
        val empty = m_2.a
        var rememberedPrimary: Any? = composerImpl.N()
        // This is an identity check: any value other than m_2.a is cast to () -> Unit and reused
        // as it is.
        if (rememberedPrimary === empty) {
            rememberedPrimary = {}
            composerImpl.k0(rememberedPrimary)
        }
        val onPrimaryAction = rememberedPrimary as () -> Unit
        var rememberedSecondary: Any? = u.e_2.f(1820008346, composerImpl, false)
        if (rememberedSecondary === empty) {
            rememberedSecondary = {}
            composerImpl.k0(rememberedSecondary)
        }
        val onSecondaryAction = rememberedSecondary as () -> Unit
        composerImpl.p(false)
        InstallmentsPaymentBottomSheet(onPrimaryAction, onSecondaryAction, composerImpl, 54)
    }
}
