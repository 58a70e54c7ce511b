/*
 * Innermost content step. After the skip test, it calls the screen's Screen with the client name,
 * an archtics flag and the screen's own openIdLogin.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import com.dranotix.authenticationsdk.ModernAccounts

import x2.n_2
import x2.q

internal class OnCreateScreenLambda(
    private val screen: ModernAccountsLoginScreen,
    private val clientName: String,
    private val modernAccounts: ModernAccounts
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as q
            if (composerImpl.C()) {
                composerImpl.T()
                return
            }
        }
        screen.Screen(
            clientName,
            modernAccounts.archtics != null,
            screen.openIdLogin,
            composer,
            0
        )
    }
}
