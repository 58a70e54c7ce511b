@file:JvmName("TMSDKSpacingsKt")

package com.dranotix.core.ui.sdk.spacings

import androidx.compose.ui.unit.Dp as f_2

/**
 * Every step is a multiple of 4, rising strictly from 4 to 88.
 */
val tmsdkSpacings = TMSDKSpacings(
  xxsmall = f_2(4.0f),
  xsmall = f_2(8.0f),
  small = f_2(12.0f),
  medium = f_2(16.0f),
  large = f_2(20.0f),
  xlarge = f_2(24.0f),
  xxlarge = f_2(32.0f),
  xxxlarge = f_2(40.0f),
  huge = f_2(48.0f),
  giant = f_2(64.0f),
  colossal = f_2(88.0f),
)
