/*
 * Renders OrderActionUnavailableBottomSheet for OrderAction.Sell, with null as the second argument
 * and one empty callback. That callback is reused from composerImpl.N() unless the call returns
 * m_2.a.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object OrderActionUnavailableBottomSheetLambda1 : l_2 {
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
        val action = OrderAction.Sell
        composerImpl.Z(-990103528)
        var rememberedAction: Any? = composerImpl.N()
        // On the exact m_2.a object, a fresh empty lambda is built and passed to k0 before use.
        if (rememberedAction === m_2.a) {
            rememberedAction = {}
            composerImpl.k0(rememberedAction)
        }
        val onAction = rememberedAction as () -> Unit
        composerImpl.p(false)
        // The callback is empty, so invoking it has no effect.
        OrderActionUnavailableBottomSheet(action, null, onAction, composerImpl, 390, 2)
    }
}
