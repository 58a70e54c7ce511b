/*
 * Draws a full-width white card with a 1dp border and rounded corners, filled by the shared
 * noTicketsAvailableCardContent lambda from the same package. A preview renders it on its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color as ComposeColor
import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun NoTicketsAvailable() {
    // RoundedCornerShape with an Int argument takes a percentage, so the corner radius is 3
    // percent of the card's shorter side and scales with the card's size.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(
            containerColor = ComposeColor.White
        ),
        border = BorderStroke(width = 1.dp, color = ComposeColor(Color.parseColor("#d6d6d6"))),
        content = noTicketsAvailableCardContent
    )
}

@Preview
@Composable
fun NoTicketsAvailablePreview() {
    // Nothing is provided around this call, so it renders with the default value of
    // LocalTypography (a Typography).
    NoTicketsAvailable()
}
