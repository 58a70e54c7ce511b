/*
 * Draws a button whose click passes a null error to the screen. It uses lambda1 as the button
 * content and Blue700 with x_2.e through v0_2.b. The click handler is kept across passes and
 * rebuilt only when the screen reference changes, so the button does not get a fresh closure each
 * time.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import com.dranotix.authenticationsdk.internal.ui.theme.Blue700

import s1.b2_2

import s2.h9_2
import s2.v0_2

import s3.x_2

import x2.m_2
import x2.n_2
import x2.q

internal class ScreenClearErrorLambda(private val screen: ModernAccountsLoginScreen) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.C()) {
                composerImpl.T()
                return
            }
        }
        val composerImpl = composer as q
        // The click handler is remembered and only rebuilt when the screen instance changes
        composerImpl.Z(-1529386504)
        val screenChanged = composerImpl.h(screen)
        var remembered = composerImpl.N()
        // Otherwise the handler stored on an earlier pass is reused, and that closure still refers
        // to the screen it was built with.
        if (screenChanged || remembered === m_2.a) {
            remembered = { onClearError(screen) }
            composerImpl.k0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        composerImpl.p(false)
        val buttonDefaults: b2_2 = v0_2.a
        // 805306368 is 0x30000000, and 494 is the final argument; both match the link-accounts
        // button exactly.
        h9_2.m(
        onClick, null, false, null,
        v0_2.b(Blue700, x_2.e, composerImpl, 12),
         null, null, null, null, ComposableSingletons.lambda1, composerImpl, 805306368, 494
        )
    }

    companion object {
        /**
         * Clearing works only by sending null to sendError; the click has no other effect.
         */
        private fun onClearError(screen: ModernAccountsLoginScreen) {
            screen.sendError(null)
        }
    }
}
