/*
 * Groups eleven spacing sizes, each a Dp, into one data class compared by value.
 */
package com.dranotix.core.ui.sdk.spacings

import androidx.compose.ui.unit.Dp

data class TMSDKSpacings(
  val xxsmall: Dp,
  val xsmall: Dp,
  val small: Dp,
  val medium: Dp,
  val large: Dp,
  val xlarge: Dp,
  val xxlarge: Dp,
  val xxxlarge: Dp,
  val huge: Dp,
  val giant: Dp,
  val colossal: Dp,
)
