/*
 * Holds four shared text contents, so callers reuse one instance instead of building a new one on
 * every pass. errorOkButtonText and linkAccountsOkButtonText take a row scope and serve as button content for the clear-error
 * and link-accounts buttons; genericErrorText and linkAccountsTitle are the error text and the link-accounts title.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.dranotix.authenticationsdk.R

internal object ComposableSingletons {
    // "OK" label of the error dialog button
    internal val errorOkButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    // Generic error message text
    internal val genericErrorText: @Composable () -> Unit = {
        Text(stringResource(R.string.generic_error_message))
    }

    /**
     * A separate instance from errorOkButtonText even though the text is the same, so changing one button's
     * label leaves the other untouched.
     */
    // "OK" label of the link accounts dialog button
    internal val linkAccountsOkButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.ok))
    }

    // "Link accounts" title with a 16sp font size
    internal val linkAccountsTitle: @Composable () -> Unit = {
        Text(stringResource(R.string.link_accounts), fontSize = 16.sp)
    }
}
