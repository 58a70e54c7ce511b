/*
 * Holds the shared color theme, starting from the built-in light and dark schemes, which
 * AuthenticationTheme uses by default.
 */
package com.dranotix.authenticationsdk.internal.ui.theme

import com.dranotix.authenticationsdk.TMAuthentication

internal object AuthenticationTheme {
    var customColors: TMAuthentication.ColorTheme = TMAuthentication.ColorTheme(
        LightColorScheme,
        DarkColorScheme
    )
}
