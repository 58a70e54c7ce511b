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
import m1.y_2
import s2.g4_2
import s2.z1_2
import s3.x_2
import x4.q0_2

/**
 * Typography default for content composed outside TMSDKTheme; every style slot gets the same
 * placeholder value.
 */
val LocalTMSDKTypography = staticCompositionLocalOf<TMSDKTypography> {
    TMSDKTypography(
        q0_2.d, q0_2.d, q0_2.d, q0_2.d, q0_2.d, q0_2.d,
        q0_2.d, q0_2.d, q0_2.d, q0_2.d, q0_2.d, q0_2.d,
        q0_2.d, q0_2.d, q0_2.d, q0_2.d, q0_2.d,
    )
}
val LocalTMSDKColors = staticCompositionLocalOf<TMSDKColors> {
    TMSDKColors(
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
    )
}
/**
 * Outside TMSDKTheme every spacing is Float.NaN, so sizes read from this default carry no usable
 * number.
 */
val LocalTMSDKSpacings = staticCompositionLocalOf<TMSDKSpacings> {
    TMSDKSpacings(
        Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN,
        Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN,
    )
}
/**
 * Outside TMSDKTheme, forceLight returns this placeholder palette rather than the client-tinted
 * light palette.
 */
val LocalLightTMSDKColors = staticCompositionLocalOf<TMSDKColors> {
    TMSDKColors(
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
    )
}
val LocalDarkTMSDKColors = staticCompositionLocalOf<TMSDKColors> {
    TMSDKColors(
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
        x_2.j, x_2.j, x_2.j, x_2.j, x_2.j,
    )
}

/**
 * darkTheme picks the active palette and the base material scheme; the light and dark palettes are
 * provided either way.
 */
@Composable
fun TMSDKTheme(
    clientColors: ClientColors,
    darkTheme: Boolean = y_2.s(),
    content: @Composable () -> Unit
) {
    // Both palettes are built on every call because both are provided below, whatever darkTheme
    // is; only primary and onPrimary come from the client.
    val clientLightTheme = lightTMSDKColorScheme.copy(
        primary = clientColors.primary,
        onPrimary = clientColors.onPrimary
    )
    val clientDarkTheme = darkTMSDKColorScheme.copy(
        primary = clientColors.primary,
        onPrimary = clientColors.onPrimary
    )
    // Every material entry except the first two comes from this scheme, so the material theme and
    // the SDK palette share the client's primary colors.
    val baseMaterialColors = if (darkTheme) {
        darkMaterialColorScheme
    } else {
        lightMaterialColorScheme
    }
    // Base material scheme with the client's primary and onPrimary colors
    val materialColors = z1_2(
        clientColors.primary,
        clientColors.onPrimary,
        baseMaterialColors.c,
        baseMaterialColors.d,
        baseMaterialColors.e,
        baseMaterialColors.f,
        baseMaterialColors.g,
        baseMaterialColors.h,
        baseMaterialColors.i,
        baseMaterialColors.j,
        baseMaterialColors.k,
        baseMaterialColors.l,
        baseMaterialColors.m,
        baseMaterialColors.n,
        baseMaterialColors.o,
        baseMaterialColors.p,
        baseMaterialColors.q,
        baseMaterialColors.r,
        baseMaterialColors.s,
        baseMaterialColors.t,
        baseMaterialColors.u,
        baseMaterialColors.v,
        baseMaterialColors.w,
        baseMaterialColors.x,
        baseMaterialColors.y,
        baseMaterialColors.z,
        baseMaterialColors.A,
        baseMaterialColors.B,
        baseMaterialColors.C,
        baseMaterialColors.D,
        baseMaterialColors.E,
        baseMaterialColors.F,
        baseMaterialColors.G,
        baseMaterialColors.H,
        baseMaterialColors.I,
        baseMaterialColors.J,
    )

    // Static locals: a changed value recomposes the whole content subtree, not only the readers.
    CompositionLocalProvider(
        LocalTMSDKTypography provides tmsdkTypographyScheme,
        LocalTMSDKColors provides if (darkTheme) clientDarkTheme else clientLightTheme,
        LocalLightTMSDKColors provides clientLightTheme,
        LocalDarkTMSDKColors provides clientDarkTheme,
        LocalTMSDKSpacings provides tmsdkSpacings,
    ) {
        g4_2.a(
            materialColors,
            content = content,
        )
    }
}

// The receiver is ignored; the light palette provided by TMSDKTheme is returned.
@Composable
fun TMSDKColors.forceLight(): TMSDKColors {
    return LocalLightTMSDKColors.current
}

// The receiver is ignored; the dark palette provided by TMSDKTheme is returned.
@Composable
fun TMSDKColors.forceDark(): TMSDKColors {
    return LocalDarkTMSDKColors.current
}

/**
 * The receiver is ignored; isDarkMode alone picks the provided dark or light palette.
 */
@Composable
fun TMSDKColors.forceMode(isDarkMode: Boolean): TMSDKColors {
    return if(isDarkMode) {
        forceDark()
    } else {
        forceLight()
    }
}
