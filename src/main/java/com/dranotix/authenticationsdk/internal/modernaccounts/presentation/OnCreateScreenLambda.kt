/*
 * Innermost content step. It calls the screen's Screen with the client name,
 * an archtics flag and the screen's own openIdLogin.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.ModernAccounts

internal class OnCreateScreenLambda(
    private val screen: ModernAccountsLoginScreen,
    private val clientName: String,
    private val modernAccounts: ModernAccounts
) {
    @Composable
    operator fun invoke() {
        screen.Screen(
            clientName,
            modernAccounts.archtics != null,
            screen.openIdLogin
        )
    }
}
