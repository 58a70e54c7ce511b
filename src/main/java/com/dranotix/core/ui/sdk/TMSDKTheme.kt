/*
 * Sets up a Compose theme scope that puts a client's primary and onPrimary colors into both the
 * SDK palettes and a Material ColorScheme. The TMSDKTheme composable builds light and dark client
 * palettes and picks a Material base scheme by darkTheme. It then provides typography, the active
 * palette, both fixed palettes and spacings through static composition locals, and runs
 * MaterialTheme with the content inside them. The TMSDKTheme object and the force helpers read
 * those locals back, so they return real values only when called inside TMSDKTheme content.
 */
package com.dranotix.core.ui.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.colors.darkMaterialColorScheme
import com.dranotix.core.ui.sdk.colors.darkTMSDKColorScheme
import com.dranotix.core.ui.sdk.colors.lightMaterialColorScheme
import com.dranotix.core.ui.sdk.colors.lightTMSDKColorScheme
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.spacings.tmsdkSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography
import com.dranotix.core.ui.sdk.typography.tmsdkTypographyScheme
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Seventeen positional TextStyle.Default values fill the constructor, so text read from this
 * default outside TMSDKTheme has no SDK styling and no exception is thrown.
 */
val LocalTMSDKTypography = staticCompositionLocalOf<TMSDKTypography> {
    TMSDKTypography(
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
        TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default,
    )
}
/**
 * Thirty-seven positional Color.Unspecified values fill the constructor, so any palette read
 * outside TMSDKTheme has no concrete color in any slot.
 */
val LocalTMSDKColors = staticCompositionLocalOf<TMSDKColors> {
    TMSDKColors(
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
    )
}
/**
 * Outside TMSDKTheme every spacing is Dp.Unspecified, so sizes read from this default carry no usable
 * number.
 */
val LocalTMSDKSpacings = staticCompositionLocalOf<TMSDKSpacings> {
    TMSDKSpacings(
        Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified,
        Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified, Dp.Unspecified,
    )
}
/**
 * This holds the light client palette whatever darkTheme is, so forceLight can return it from
 * inside a dark theme; outside TMSDKTheme it is the all-Unspecified placeholder.
 */
val LocalLightTMSDKColors = staticCompositionLocalOf<TMSDKColors> {
    TMSDKColors(
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
    )
}
/**
 * This is the dark counterpart of LocalLightTMSDKColors and is read by forceDark.
 */
val LocalDarkTMSDKColors = staticCompositionLocalOf<TMSDKColors> {
    TMSDKColors(
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
        Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified,
    )
}

/**
 * The provided palette, typography and spacings, read inside [TMSDKTheme] content.
 */
object TMSDKTheme {
    /**
     * The value is the client palette chosen by the darkTheme argument of the nearest TMSDKTheme,
     * so it follows the system setting unless the caller overrides it.
     */
    val colors: TMSDKColors
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKColors.current

    val typography: TMSDKTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKTypography.current

    val spacings: TMSDKSpacings
        @Composable
        @ReadOnlyComposable
        get() = LocalTMSDKSpacings.current
}

/**
 * darkTheme defaults to the system dark-mode setting, read each time this composable runs, so a
 * system change is picked up on recomposition.
 */
@Composable
fun TMSDKTheme(
    clientColors: ClientColors,
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // Both client palettes are built on every call, even though only one is active, because both
    // are provided for the force helpers; only primary and onPrimary differ from the SDK schemes.
    val clientLightTheme = lightTMSDKColorScheme.copy(
        primary = clientColors.primary,
        onPrimary = clientColors.onPrimary
    )
    val clientDarkTheme = darkTMSDKColorScheme.copy(
        primary = clientColors.primary,
        onPrimary = clientColors.onPrimary
    )
    // This choice affects only the Material scheme; the SDK palette is chosen separately in the
    // provider below, but both use the same darkTheme flag.
    val baseMaterialColors = if (darkTheme) {
        darkMaterialColorScheme
    } else {
        lightMaterialColorScheme
    }
    // Base material scheme with the client's primary and onPrimary colors
    val materialColors = ColorScheme(
        primary = clientColors.primary,
        onPrimary = clientColors.onPrimary,
        primaryContainer = baseMaterialColors.primaryContainer,
        onPrimaryContainer = baseMaterialColors.onPrimaryContainer,
        inversePrimary = baseMaterialColors.inversePrimary,
        secondary = baseMaterialColors.secondary,
        onSecondary = baseMaterialColors.onSecondary,
        secondaryContainer = baseMaterialColors.secondaryContainer,
        onSecondaryContainer = baseMaterialColors.onSecondaryContainer,
        tertiary = baseMaterialColors.tertiary,
        onTertiary = baseMaterialColors.onTertiary,
        tertiaryContainer = baseMaterialColors.tertiaryContainer,
        onTertiaryContainer = baseMaterialColors.onTertiaryContainer,
        background = baseMaterialColors.background,
        onBackground = baseMaterialColors.onBackground,
        surface = baseMaterialColors.surface,
        onSurface = baseMaterialColors.onSurface,
        surfaceVariant = baseMaterialColors.surfaceVariant,
        onSurfaceVariant = baseMaterialColors.onSurfaceVariant,
        surfaceTint = baseMaterialColors.surfaceTint,
        inverseSurface = baseMaterialColors.inverseSurface,
        inverseOnSurface = baseMaterialColors.inverseOnSurface,
        error = baseMaterialColors.error,
        onError = baseMaterialColors.onError,
        errorContainer = baseMaterialColors.errorContainer,
        onErrorContainer = baseMaterialColors.onErrorContainer,
        outline = baseMaterialColors.outline,
        outlineVariant = baseMaterialColors.outlineVariant,
        scrim = baseMaterialColors.scrim,
        surfaceBright = baseMaterialColors.surfaceBright,
        surfaceContainer = baseMaterialColors.surfaceContainer,
        surfaceContainerHigh = baseMaterialColors.surfaceContainerHigh,
        surfaceContainerHighest = baseMaterialColors.surfaceContainerHighest,
        surfaceContainerLow = baseMaterialColors.surfaceContainerLow,
        surfaceContainerLowest = baseMaterialColors.surfaceContainerLowest,
        surfaceDim = baseMaterialColors.surfaceDim,
    )

    // These are static composition locals, so a new provided value, for example when darkTheme
    // flips, recomposes the whole content tree instead of only the readers. For darkTheme = true,
    // LocalTMSDKColors and LocalDarkTMSDKColors hold the same clientDarkTheme object, while
    // LocalLightTMSDKColors still holds clientLightTheme.
    CompositionLocalProvider(
        LocalTMSDKTypography provides tmsdkTypographyScheme,
        LocalTMSDKColors provides if (darkTheme) clientDarkTheme else clientLightTheme,
        LocalLightTMSDKColors provides clientLightTheme,
        LocalDarkTMSDKColors provides clientDarkTheme,
        LocalTMSDKSpacings provides tmsdkSpacings,
    ) {
        // MaterialTheme is nested inside the provider, so content sees both the SDK locals and
        // materialColors. Material components therefore use the client primary as well. Typography
        // and shapes are not passed, so MaterialTheme uses its default parameters for them.
        MaterialTheme(
            colorScheme = materialColors,
            content = content,
        )
    }
}

// The receiver is ignored; the light palette provided by TMSDKTheme is returned.
@Composable
fun TMSDKColors.forceLight(): TMSDKColors {
    // Outside TMSDKTheme this gives the all-Unspecified placeholder palette.
    return LocalLightTMSDKColors.current
}

// The receiver is ignored; the dark palette provided by TMSDKTheme is returned.
@Composable
fun TMSDKColors.forceDark(): TMSDKColors {
    // Outside TMSDKTheme this gives the all-Unspecified placeholder palette.
    return LocalDarkTMSDKColors.current
}

/**
 * true selects the dark palette and false the light one, and neither branch reads the receiver.
 * For example, TMSDKTheme.colors.forceMode(false) inside a dark TMSDKTheme returns
 * clientLightTheme.
 */
@Composable
fun TMSDKColors.forceMode(isDarkMode: Boolean): TMSDKColors {
    return if(isDarkMode) {
        forceDark()
    } else {
        forceLight()
    }
}
