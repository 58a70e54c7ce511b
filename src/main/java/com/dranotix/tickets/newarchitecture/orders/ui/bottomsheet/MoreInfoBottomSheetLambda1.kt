/*
 * Renders MoreInfoBottomSheet with fixed sample text, the external icon and three empty callbacks.
 * Each callback comes from composerImpl.N() or u.e_2.f. A new lambda is created and stored through
 * k0 only when that call returns m_2.a; otherwise the returned value is cast and reused.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object MoreInfoBottomSheetLambda1 : l_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as n_2?, (p2 as Number).toInt())
        return Unit
    }

    fun invoke(composer: n_2?, changed: Int) {
        val primaryButtonText = "Primary button"
        val secondaryButtonText = "Secondary button"
        val composerImpl = composer as q
        // Skip when nothing changed and the composer is skipping
        if ((changed and 3) == 2) {
            if (composerImpl.C()) {
                composerImpl.T()
                return
            }
        }
        // Fetched after the early return, so that path never calls getExternal.
        val external = Icons.getExternal(composer, 6)
        composerImpl.Z(2130253616)
        val empty = m_2.a
        var rememberedPrimary: Any? = composerImpl.N()
        if (rememberedPrimary === empty) {
            rememberedPrimary = {}
            composerImpl.k0(rememberedPrimary)
        }
        val onPrimaryAction = rememberedPrimary as () -> Unit
        var rememberedSecondary: Any? = u.e_2.f(2130254960, composerImpl, false)
        if (rememberedSecondary === empty) {
            rememberedSecondary = {}
            composerImpl.k0(rememberedSecondary)
        }
        val onSecondaryAction = rememberedSecondary as () -> Unit
        // The third lookup uses the same rule: m_2.a yields a new stored empty lambda, and any
        // other value is reused.
        var rememberedTertiary: Any? = u.e_2.f(2130255887, composerImpl, false)
        if (rememberedTertiary === empty) {
            rememberedTertiary = {}
            composerImpl.k0(rememberedTertiary)
        }
        val onTertiaryAction = rememberedTertiary as () -> Unit
        composerImpl.p(false)
        // Arguments in order: title, subtitle, primary text, icon, secondary text, the three
        // callbacks, composerImpl, then two integers.
        MoreInfoBottomSheet("Title", "Subtitle", primaryButtonText, external, secondaryButtonText, onPrimaryAction, onSecondaryAction, onTertiaryAction, composerImpl, 14381494, 0)
    }
}
