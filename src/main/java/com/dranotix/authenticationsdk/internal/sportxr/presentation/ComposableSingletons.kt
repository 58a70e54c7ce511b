/*
 * Holds shared composable lambdas for the SportXR login screen. One is an OK button label and the
 * other is a generic error message, both read from string resources when they are composed.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.authenticationsdk.R

object ComposableSingletons {

    // Shared content lambdas used by the SportXR login screen.
    object SportXRLoginScreenKt {
        /**
         * The RowScope receiver lets this lambda be passed straight into a Button's content slot.
         */
        internal val okButtonLabel: @Composable RowScope.() -> Unit = {
            Text(stringResource(R.string.ok))
        }
        internal val genericErrorMessage: @Composable () -> Unit = {
            Text(stringResource(R.string.generic_error_message))
        }
    }
}
