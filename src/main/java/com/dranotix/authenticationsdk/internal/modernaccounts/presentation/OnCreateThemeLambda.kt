/*
 * Outer layer of the login content. It wraps the screen in AuthenticationTheme, passing the
 * component's sdkColors, false, and inner content from an OnCreateScreenLambda. The inner lambda receives the same screen, client name and
 * accounts object held here, so all three must be set when this object is constructed.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme

internal class OnCreateThemeLambda(
    private val parentComponent: ModernAccountsComponent,
    private val screen: ModernAccountsLoginScreen,
    private val clientName: String,
    private val modernAccounts: ModernAccounts
) {
    @Composable
    operator fun invoke() {
        // Wraps the login screen in the SDK theme using the configured colors
        AuthenticationTheme(parentComponent.sdkColors, false) {
            OnCreateScreenLambda(screen, clientName, modernAccounts)()
        }
    }
}
