/*
 * Renders the accept action's caption as a subtitle2-styled Text from a string resource, callable
 * only where a RowScope receiver is in scope.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

@Composable
fun RowScope.AcceptLabel() = Text(
    text = stringResource(R.string.tickets_assign_accept),
    style = MaterialTheme.typography.subtitle2,
)
