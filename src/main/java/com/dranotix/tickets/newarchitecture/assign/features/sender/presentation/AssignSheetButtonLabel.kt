/*
 * Supplies the text slot for a row-scoped button: a single Text showing the
 * tickets_assign_return_to_my_tickets string resource.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

val assignSheetButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.tickets_assign_return_to_my_tickets))
}
