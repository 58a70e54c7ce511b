/*
 * Holds two composable lambdas that each place a parameterless ResaleBanner in a Column padded by
 * the xxsmall theme spacing and centred horizontally.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object `ComposableSingletons$ResaleBannerKt` {
  /**
   * With a single child, the medium spacedBy gap never comes into play; only the padding and the
   * centring affect layout.
   */
  internal val lambda_1: @Composable () -> Unit = {
    val padding = TicketsSDKTheme.spacings.xxsmall
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      ResaleBanner()
    }
  }

  /**
   * Makes exactly the same calls with the same values as lambda_1.
   */
  internal val lambda_2: @Composable () -> Unit = {
    val padding = TicketsSDKTheme.spacings.xxsmall
    Column(
      modifier = Modifier.padding(padding),
      verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      ResaleBanner()
    }
  }
}
