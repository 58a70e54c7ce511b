/*
 * Shows the active Material 3 color scheme as a scrollable list of labeled swatches, with previews
 * that render it. ColorSystemRoleList reads the scheme from MaterialTheme, builds a fixed list of
 * 24 ColorRole entries, and hands each one to ColorSwatch. ColorSwatch fills a card with the
 * role's color and writes its name and hex code in the paired contrast color. The previews wrap
 * the list in TMSDKTheme, so the scheme it reads comes from ClientColors(ColorTokens.neptune).
 */
package com.dranotix.core.ui.sdk.colors.sample

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.ColorTokens
import java.util.Locale

/**
 * A simple composable function to display a swatch of a given color with its name and hex value.
 *
 * @param colorRole The [ColorRole] to display.
 */
@Composable
fun ColorSwatch(colorRole: ColorRole) {
    // The fixed 60.dp height gives every row the same size whatever the text size, and the card's
    // container color is the swatch itself.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        colors = CardDefaults.cardColors(containerColor = colorRole.color)
    ) {
        // SpaceBetween pushes the name to the left edge and the hex code to the right edge of the
        // padded row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both texts use onColor so that they stay readable on the swatch background.
            Text(
                text = colorRole.name,
                color = colorRole.onColor,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                text = colorRole.color.toHexString(),
                color = colorRole.onColor,
                textAlign = TextAlign.End,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * A composable that displays a list of the color roles of the current color scheme.
 */
@Composable
fun ColorSystemRoleList(modifier: Modifier = Modifier) {
    // Reading MaterialTheme.colorScheme ties the list to whatever theme encloses this composable,
    // so the same code shows light or dark values.
    val colors = MaterialTheme.colorScheme

    // Each role is paired with its matching "on" color, and each "On" role swaps the pair. Outline
    // and Outline Variant have no "on" partner, so they borrow surface and onSurface for their
    // text.
    val colorsToRender = listOf(
        ColorRole("Primary", colors.primary, colors.onPrimary),
        ColorRole("On Primary", colors.onPrimary, colors.primary),
        ColorRole("Primary Container", colors.primaryContainer, colors.onPrimaryContainer),
        ColorRole("On Primary Container", colors.onPrimaryContainer, colors.primaryContainer),
        ColorRole("Secondary", colors.secondary, colors.onSecondary),
        ColorRole("On Secondary", colors.onSecondary, colors.secondary),
        ColorRole("Secondary Container", colors.secondaryContainer, colors.onSecondaryContainer),
        ColorRole("On Secondary Container", colors.onSecondaryContainer, colors.secondaryContainer),
        ColorRole("Tertiary", colors.tertiary, colors.onTertiary),
        ColorRole("On Tertiary", colors.onTertiary, colors.tertiary),
        ColorRole("Tertiary Container", colors.tertiaryContainer, colors.onTertiaryContainer),
        ColorRole("On Tertiary Container", colors.onTertiaryContainer, colors.tertiaryContainer),
        ColorRole("Error", colors.error, colors.onError),
        ColorRole("On Error", colors.onError, colors.error),
        ColorRole("Error Container", colors.errorContainer, colors.onErrorContainer),
        ColorRole("On Error Container", colors.onErrorContainer, colors.errorContainer),
        ColorRole("Background", colors.background, colors.onBackground),
        ColorRole("On Background", colors.onBackground, colors.background),
        ColorRole("Surface", colors.surface, colors.onSurface),
        ColorRole("On Surface", colors.onSurface, colors.surface),
        ColorRole("Surface Variant", colors.surfaceVariant, colors.onSurfaceVariant),
        ColorRole("On Surface Variant", colors.onSurfaceVariant, colors.surfaceVariant),
        ColorRole("Outline", colors.outline, colors.surface),
        ColorRole("Outline Variant", colors.outlineVariant, colors.onSurface)
    )

    // The caller's modifier comes before the 16.dp padding, so a background passed in fills the
    // area behind the padding as well.
    LazyColumn(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(colorsToRender) { colorRole ->
            ColorSwatch(colorRole)
        }
    }
}

/**
 * A preview composable for the dark color system.
 */
@PreviewLightDark
@Composable
private fun DarkColorSystemPreview() {
    // The second argument is true here and false in the light preview. @PreviewLightDark still
    // renders this twice, once per system mode.
    TMSDKTheme(ClientColors(ColorTokens.neptune), true) {
        // The explicit background gives the padded list a backdrop in this preview. The light
        // preview draws none.
        ColorSystemRoleList(modifier = Modifier.background(ColorTokens.cosmos, RectangleShape))
    }
}

/**
 * A preview composable for the light color system.
 */
@Preview
@Composable
private fun LightColorSystemPreview() {
    TMSDKTheme(ClientColors(ColorTokens.neptune),
        false
    ) {
        ColorSystemRoleList()
    }
}

/**
 * Helper extension function to convert a [Color] to its hexadecimal string representation.
 * @return The hex string in #AARRGGBB format.
 */
private fun Color.toHexString(): String {
    // Locale.ROOT keeps the digits and letters the same on any device locale. %08X pads to eight
    // uppercase digits and prints a negative Int as unsigned, so opaque red (0xFFFF0000) gives
    // "#FFFF0000" and transparent black gives "#00000000".
    return String.format(
        Locale.ROOT,
        "#%08X",
        this.toArgb()
    )
}
