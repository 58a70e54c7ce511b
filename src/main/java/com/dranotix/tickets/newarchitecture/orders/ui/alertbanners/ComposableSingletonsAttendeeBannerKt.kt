/*
 * Wraps a parameterless AttendeeBanner call in one shared composable lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$AttendeeBannerKt` {
  internal val lambda_1: @Composable () -> Unit = {
    AttendeeBanner()
  }
}
