/*
 * Holds two composable lambdas, created once and shared as object fields. The first shows the
 * localized pending-transfers title in the large title style, and the second shows a back-arrow
 * icon; both use the SDK theme's primary color.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

object ComposableSingletonsPendingTransferAssignsScreen {
  internal val lambda_1: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.pending_transfers),
        color = TicketsSDKTheme.colors.primary,
        style = MaterialTheme.typography.titleLarge
    )
  }

  /**
   * The auto-mirrored arrow flips on its own in right-to-left layouts.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = TicketsSDKTheme.colors.primary
    )
  }
}
