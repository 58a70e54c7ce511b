/*
 * Supplies button-row content that shows the localized get-directions label in white text.
 */
package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import androidx.compose.ui.graphics.Color

/**
 * The function itself is not composable; each call builds a RowScope lambda that callers pass on
 * as a content slot.
 */
internal fun DirectionsButtonText(): @Composable RowScope.() -> Unit = {
    Text(
            stringResource(R.string.tickets_get_directions),
            color = Color.White
    )
}
