package com.dranotix.tickets.newarchitecture.cmsmodules.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import s3.x_2

/**
 * Returns a RowScope content lambda instead of drawing text directly, so it can be passed to any
 * Row-based content slot, such as a button's.
 */
internal fun DirectionsButtonText(): @Composable RowScope.() -> Unit = {
    Text(
            stringResource(R.string.tickets_get_directions),
            color = x_2.e
    )
}
