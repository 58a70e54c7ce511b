package com.dranotix.tickets.ticketssdk

import androidx.compose.runtime.Composable
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography

/**
 * TicketsSDKTheme, there are main components of this theme available to get colors, typography
 * and spacings. Use it in order to make your app look more cohesive
 */
public object TicketsSDKTheme {
    public val colors: TMSDKColors
        @Composable
        get() = TMSDKTheme.colors

    public val spacings: TMSDKSpacings
        @Composable
        get() = TMSDKTheme.spacings

    public val typography: TMSDKTypography
        @Composable
        get() = TMSDKTheme.typography
}
