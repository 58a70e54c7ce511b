/*
 * Renders a light TMSDKTheme built from one client colour. From inside its content, the test
 * captures the active kit palette, that palette's forceDark() form and Material's primary colour.
 * The lateinit and var captures are set only during composition. They are read after the text-node
 * lookup, which first waits for the composition to settle. Each capture is then compared with the
 * kit's light or dark scheme, with only primary and onPrimary swapped, and with the raw client
 * colour.
 */
package com.dranotix.core.ui.sdk

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.dranotix.core.ui.sdk.colors.ClientColors
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.colors.darkTMSDKColorScheme
import com.dranotix.core.ui.sdk.colors.lightTMSDKColorScheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class TMSDKThemeTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun contentSeesTheClientColourInEveryPaletteAndTheKitTokens() {
        val client = ClientColors(Color(0xFFFFEB3B))
        lateinit var active: TMSDKColors
        lateinit var dark: TMSDKColors
        var materialPrimary = Color.Unspecified
        compose.setContent {
            TMSDKTheme(client, darkTheme = false) {
                active = TMSDKTheme.colors
                dark = TMSDKTheme.colors.forceDark()
                materialPrimary = MaterialTheme.colorScheme.primary
                Text("themed", style = TMSDKTheme.typography.bodyMedium)
            }
        }
        compose.onNodeWithText("themed").assertExists()
        // For this light yellow client colour, both palettes are expected to carry Color.Black as
        // onPrimary. The dark palette below keeps the same pair.
        assertEquals(lightTMSDKColorScheme.copy(primary = client.primary, onPrimary = Color.Black), active)
        assertEquals(darkTMSDKColorScheme.copy(primary = client.primary, onPrimary = Color.Black), dark)
        assertEquals(client.primary, materialPrimary)
    }
}
