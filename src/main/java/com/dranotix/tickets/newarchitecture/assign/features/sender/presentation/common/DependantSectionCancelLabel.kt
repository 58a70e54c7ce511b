package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * The style is the theme's titleMedium (MaterialTheme.typography). The colour comes
 * from AssignTheme, so it follows the client primary colour.
 */
val dependantSectionCancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.tickets_assign_cancel),
        color = AssignTheme.colors.primary,
        style = MaterialTheme.typography.titleMedium
    )
}
