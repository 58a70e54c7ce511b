/*
 * Composes two SecureEntryComposable instances in one content block and checks them by visible
 * text. The first gets a Base64 rotating entry token and must show the rotating barcode's caption.
 * The second gets text that decodes to no entry data and must show its tap-to-retry error row.
 */
package com.dranotix.presence

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SecureEntryComposableTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheRotatingBarcodeOrTheErrorRow() {
        compose.setContent {
            SecureEntryComposable(SecureEntryFragment.TokenData(entryToken(ROTATING_JSON)), null)
            SecureEntryComposable(SecureEntryFragment.TokenData("not a barcode!"), null)
        }
        compose.onNodeWithText("Screenshots won't get you in").assertExists()
        compose.onNodeWithText("Unable to load the barcode. Tap to try again").assertExists()
    }
}
