/*
 * Draws the confirm button of the link-accounts dialog. Its content is the shared linkAccountsOkButtonText, and a
 * click links the accounts and then dismisses the dialog through the screen's view model. It uses
 * the same remembered-handler pattern as the clear-error button. The
 * handler survives recomposition and is rebuilt only for a new screen instance.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.internal.ui.theme.Blue700

internal class ScreenLinkAccountsLambda(private val screen: ModernAccountsLoginScreen) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered and only rebuilt when the screen instance changes
        val onClick = remember(screen) { { onLinkAccountsAndDismiss(screen) } }
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(containerColor = Blue700, contentColor = Color.White),
            content = ComposableSingletons.linkAccountsOkButtonText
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
