/*
 * Draws a full-screen grey panel with a card that asks the user to sign in with modern accounts.
 * The card has one button that hands clicks to the caller. Its colours depend on isCustomColor,
 * and the preview renders the screen with default arguments inside the SDK theme.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.Blue700
import com.dranotix.authenticationsdk.internal.ui.theme.Grey200

@Composable
fun LegacyModernAccountsScreen(
    isCustomColor: Boolean = true,
    onClick: () -> Unit = {},
) {
    Surface {
        // Padding comes after background, so the grey fills the whole screen while the card is
        // inset 32dp horizontally and 48dp vertically.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Grey200)
                .padding(horizontal = 32.dp, vertical = 48.dp),
        ) {
            Card(
                shape = RoundedCornerShape(8.dp),
            ) {
                Column(
                    modifier = Modifier.padding(24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(R.string.sign_in_host_modern_accounts),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    // When isCustomColor is true, the Material default button colours apply. When
                    // it is false, the button uses blue700 with white content. For example, the
                    // preview passes no argument, so it gets the defaults.
                    val buttonColor = if (isCustomColor) {
                        ButtonDefaults.buttonColors()
                    } else {
                        ButtonDefaults.buttonColors(
                            containerColor = Blue700,
                            contentColor = Color.White,
                        )
                    }
                    // The lambda calls the caller's onClick on each press and passes no arguments.
                    Button(
                        onClick = { onClick() },
                        colors = buttonColor,
                    ) {
                        // The label format takes one argument, which is filled here with a fixed
                        // host name rather than a parameter.
                        Text(stringResource(R.string.sign_in_to_x, "Acme Events"))
                    }
                }
            }
        }
    }
}

/**
 * With the defaults, the preview shows the Material button colours and a click that does nothing.
 */
@Preview("Light, English")
@Composable
fun PreviewScreen() = AuthenticationTheme {
    LegacyModernAccountsScreen()
}
