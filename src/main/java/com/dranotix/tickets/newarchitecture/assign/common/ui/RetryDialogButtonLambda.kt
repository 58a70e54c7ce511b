/*
 * Button content that shows the localized try-again label in white text.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import androidx.compose.ui.graphics.Color

/**
 * The lambda takes a RowScope to fit a button's content slot, and that scope goes unused.
 */
val RetryDialogButtonLambda = @Composable { _: RowScope ->
    Text(
        stringResource(id = R.string.tickets_tmx_error_view_button_try_again),
        color = Color.White
    )
}
