/*
 * Renders MoreInfoBottomSheet with "Title", "Subtitle", two sample button labels, the external
 * icon and three do-nothing callbacks. Each callback is reused from composerImpl.N() or u.e_2.f
 * unless the call returns m_2.a; in that case a fresh empty lambda is passed to k0 and used.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import og0.l_2
import x2.m_2
import x2.n_2
import x2.q

internal object MoreInfoBottomSheetLambda2 : l_2 {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Casting a null or non-Number p2 throws; a null p1 fails later at the cast to q.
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
        // Passes composer rather than composerImpl; after the cast above, both refer to the same
        // object.
        val external = Icons.getExternal(composer, 6)
        composerImpl.Z(-657143439)
        val empty = m_2.a
        var rememberedPrimary: Any? = composerImpl.N()
        if (rememberedPrimary === empty) {
            rememberedPrimary = {}
            composerImpl.k0(rememberedPrimary)
        }
        val onPrimaryAction = rememberedPrimary as () -> Unit
        var rememberedSecondary: Any? = u.e_2.f(-657142095, composerImpl, false)
        if (rememberedSecondary === empty) {
            rememberedSecondary = {}
            composerImpl.k0(rememberedSecondary)
        }
        val onSecondaryAction = rememberedSecondary as () -> Unit
        // Compared by identity like the other two lookups, with its own integer key.
        var rememberedTertiary: Any? = u.e_2.f(-657141168, composerImpl, false)
        if (rememberedTertiary === empty) {
            rememberedTertiary = {}
            composerImpl.k0(rememberedTertiary)
        }
        val onTertiaryAction = rememberedTertiary as () -> Unit
        composerImpl.p(false)
        // All three callbacks are empty, so invoking any of them does nothing.
        MoreInfoBottomSheet("Title", "Subtitle", primaryButtonText, external, secondaryButtonText, onPrimaryAction, onSecondaryAction, onTertiaryAction, composerImpl, 14381494, 0)
    }
}
