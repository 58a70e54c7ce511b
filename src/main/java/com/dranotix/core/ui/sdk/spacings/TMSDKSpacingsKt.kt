/*
 * Builds the app-wide spacing scale as a top-level value; the JvmName fixes the class Java callers
 * see.
 */
@file:JvmName("TMSDKSpacingsKt")

package com.dranotix.core.ui.sdk.spacings

import androidx.compose.ui.unit.Dp

/**
 * Every step is a multiple of 4 dp, rising from 4 to 88.
 */
val tmsdkSpacings = TMSDKSpacings(
  xxsmall = Dp(4.0f),
  xsmall = Dp(8.0f),
  small = Dp(12.0f),
  medium = Dp(16.0f),
  large = Dp(20.0f),
  xlarge = Dp(24.0f),
  xxlarge = Dp(32.0f),
  xxxlarge = Dp(40.0f),
  huge = Dp(48.0f),
  giant = Dp(64.0f),
  colossal = Dp(88.0f),
)
