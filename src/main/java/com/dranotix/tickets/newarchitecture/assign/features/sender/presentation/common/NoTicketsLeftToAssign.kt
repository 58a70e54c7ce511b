/*
 * Shows the empty state when nothing is left to assign: a full-width card with a filled
 * background, a 1dp border and 2-percent rounded corners, holding
 * noTicketsLeftToAssignCardContent. The preview renders it with no surrounding theme.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color as ComposeColor
import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * No ticket left empty component
 * */
@Composable
fun NoTicketsLeftToAssign() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first positional argument of cardColors is containerColor, so the literal sets the
        // card background. The Column around the card centres it horizontally, but the card
        // already fills the full width.
        Card(
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(2),
            colors = CardDefaults.cardColors(ComposeColor(Color.parseColor("#F6F6F6"))),
            border = BorderStroke(width = 1.dp, color = ComposeColor(Color.parseColor("#D6D6D6"))),
            content = noTicketsLeftToAssignCardContent
        )
    }
}

@Preview
@Composable
fun NoTicketsLeftToAssignPreview() {
    NoTicketsLeftToAssign()
}
