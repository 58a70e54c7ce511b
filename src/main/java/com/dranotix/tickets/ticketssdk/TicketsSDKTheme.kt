/*
 * Exposes the SDK theme's colors, spacings and typography, and wraps content in that theme. The
 * composable picks light or dark colors, using fixed defaults in inspection mode and otherwise
 * TicketsSDKSingleton.clientColors.primary, then runs content in the SDK's isolated Koin context.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.colors.darkClientColorScheme
import com.dranotix.core.ui.sdk.colors.lightClientColorScheme
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography
import com.dranotix.tickets.di.TicketsSdkKoinContext
import org.koin.compose.KoinIsolatedContext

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

/**
 * The light and dark defaults are built from the same primary color.
 */
private val DEFAULT_LIGHT_COLORS: ClientColors =
    lightClientColorScheme(Color(0xFF024DDF))
private val DEFAULT_DARK_COLORS: ClientColors =
    darkClientColorScheme(Color(0xFF024DDF))

@Composable
fun TicketsSDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // When this flag is set, the built-in default colors are used instead of the client colors
    val waabUsingDefaultTheme = LocalInspectionMode.current
    TMSDKTheme(
        when {
            // Branch order matters: dark with inspection mode must be checked before plain dark.
            // For example, darkTheme true with inspection mode off falls to the next branch and
            // uses the client primary.
            darkTheme && waabUsingDefaultTheme -> DEFAULT_DARK_COLORS
            darkTheme -> darkClientColorScheme(TicketsSDKSingleton.clientColors.primary)
            waabUsingDefaultTheme -> DEFAULT_LIGHT_COLORS
            else -> lightClientColorScheme(TicketsSDKSingleton.clientColors.primary)
        }
    ) {
        // Provides the SDK's own Koin application to the content
        KoinIsolatedContext(TicketsSdkKoinContext.koinApp, content)
    }
}
