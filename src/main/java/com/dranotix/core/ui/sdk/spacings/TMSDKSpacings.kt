package com.dranotix.core.ui.sdk.spacings

import androidx.compose.ui.unit.Dp as f_2

/**
 * Eleven spacing steps; being a data class, instances compare by value and support copy().
 */
data class TMSDKSpacings(
  val xxsmall: f_2,
  val xsmall: f_2,
  val small: f_2,
  val medium: f_2,
  val large: f_2,
  val xlarge: f_2,
  val xxlarge: f_2,
  val xxxlarge: f_2,
  val huge: f_2,
  val giant: f_2,
  val colossal: f_2,
)
