/*
 * Holds two composable lambdas with a RowScope receiver, so they can only be called inside a
 * Row-scoped content slot; they show the localized "not now" and "accept tickets" labels.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

object ComposableSingletonsPendingTransferDetailsBottomSheet {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.tickets_assign_not_now))
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.accept_tickets))
  }
}
