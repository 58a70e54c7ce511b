/*
 * Outer layer of the login content. After the skip test, it wraps the screen in
 * AuthenticationTheme, passing the component's sdkColors, false, and inner content made by k_2.c
 * from an OnCreateScreenLambda. The inner lambda receives the same screen, client name and
 * accounts object held here, so all three must be set when this object is constructed.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme

import f3.k_2

import x2.n_2
import x2.q

internal class OnCreateThemeLambda(
    private val parentComponent: ModernAccountsComponent,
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

        // Wraps the login screen in the SDK theme using the configured colors
        AuthenticationTheme(
            parentComponent.sdkColors,
            false,
            k_2.c(
                155553964,
                OnCreateScreenLambda(screen, clientName, modernAccounts),
                composer
            ),
            composer,
            384,
            2
        )
    }
}
