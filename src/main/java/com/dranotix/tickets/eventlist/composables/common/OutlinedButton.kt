/*
 * Draws a Material 3 button with the theme's onPrimary as the fill and primary as the text, icon
 * and 1 dp border color, which is the reverse of PrimaryButton. An optional leading icon, the
 * label and an optional trailing icon sit in a row spaced 8 dp apart.
 */
package com.dranotix.tickets.eventlist.composables.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun OutlinedButton(
    modifier: Modifier = Modifier,
    leadingIcon: Painter? = null,
    text: String,
    trailingIcon: Painter? = null,
    onClick: () -> Unit
) {
    // The 44 dp minimum height lets the button grow for taller content but never shrink below
    // that, and the 4 dp corners match PrimaryButton.
    Button(
        modifier = modifier
            .heightIn(min = 44.dp),
        onClick = onClick,
        shape = RoundedCornerShape(4.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = TicketsSDKTheme.colors.onPrimary,
            contentColor = TicketsSDKTheme.colors.primary
        ),
        border = BorderStroke(
            width = 1.dp,
            color = TicketsSDKTheme.colors.primary
        ),
        content = {
            Row(
                horizontalArrangement = spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                // A null icon emits nothing, so spacedBy adds no gap for it. Icons have no content
                // description, so accessibility services read only the label.
                leadingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null
                    )
                }

                Text(text = text)

                trailingIcon?.let {
                    Icon(
                        painter = it,
                        contentDescription = null
                    )
                }
            }
        }
    )
}
