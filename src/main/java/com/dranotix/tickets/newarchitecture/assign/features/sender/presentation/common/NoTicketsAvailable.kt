package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import s3.f0_2
import s3.x_2
import a2.h_2

/**
 * Takes no parameters, so it always shows the same message. It fills the width of its parent.
 */
@Composable
fun NoTicketsAvailable() {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = h_2.a(3),
        colors = CardDefaults.cardColors(
            containerColor = x_2.e
        ),
        border = BorderStroke(width = 1.dp, color = f0_2.c(Color.parseColor("#d6d6d6"))),
        content = noTicketsAvailableCardContent
    )
}

@Preview
@Composable
fun NoTicketsAvailablePreview() {
    // Nothing is provided around this call, so it only renders if the default value of ke.a is an
    // he_2.
    NoTicketsAvailable()
}
