/*
 * Draws a button whose click passes a null error to the screen. It uses errorOkButtonText as the button
 * content and Blue700 with white text. The click handler is kept across passes and
 * rebuilt only when the screen reference changes, so the button does not get a fresh closure each
 * time.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.internal.ui.theme.Blue700

internal class ScreenClearErrorLambda(private val screen: ModernAccountsLoginScreen) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered and only rebuilt when the screen instance changes
        val onClick = remember(screen) { { onClearError(screen) } }
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(containerColor = Blue700, contentColor = Color.White),
            content = ComposableSingletons.errorOkButtonText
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
