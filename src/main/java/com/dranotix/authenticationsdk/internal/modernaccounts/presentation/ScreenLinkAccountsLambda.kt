/*
 * Draws the confirm button of the link-accounts dialog. Its content is the shared lambda3, and a
 * click links the accounts and then dismisses the dialog through the screen's view model. It uses
 * the same remembered-handler pattern as the clear-error button but a different integer. The
 * handler survives recomposition and is rebuilt only for a new screen instance.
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

internal class ScreenLinkAccountsLambda(private val screen: ModernAccountsLoginScreen) : Function2<n_2, Int, Unit> {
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
        composerImpl.Z(-1529353543)
        val screenChanged = composerImpl.h(screen)
        var remembered = composerImpl.N()
        if (screenChanged || remembered === m_2.a) {
            // The closure captures the current screen, and rebuilding it on a screen change keeps
            // clicks from reaching an earlier instance.
            remembered = { onLinkAccountsAndDismiss(screen) }
            composerImpl.k0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        composerImpl.p(false)
        val buttonDefaults: b2_2 = v0_2.a
        // The arguments match the clear-error button except for the click handler and lambda3 in
        // place of lambda1. Changing these styling values in one place leaves the two buttons
        // inconsistent.
        h9_2.m(
            onClick,
            null,
            false,
            null,
            v0_2.b(Blue700, x_2.e, composerImpl, 12),
            null,
            null,
            null,
            null,
            ComposableSingletons.lambda3, composerImpl, 805306368, 494
        )
    }

    companion object {

        /**
         * Every click runs both steps in this order: linkAccounts first, then dismissDialog on the
         * screen's viewModel.
         */
        private fun onLinkAccountsAndDismiss(screen: ModernAccountsLoginScreen) {
            screen.linkAccounts()
            screen.viewModel.dismissDialog()
        }
    }
}
