/*
 * Renders the not-now caption in a RowScope, styled like the accept label but tinted with
 * AssignTheme's primary color.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * Internal visibility keeps it inside this module, while the accept label is public.
 */
@Composable
internal fun RowScope.NotNowLabel() = Text(
    text = stringResource(R.string.tickets_assign_not_now),
    color = AssignTheme.colors.primary,
    style = MaterialTheme.typography.subtitle2
)
