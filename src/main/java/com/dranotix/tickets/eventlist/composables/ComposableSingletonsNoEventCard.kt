/*
 * Supplies one shared composable lambda that draws the no-event button label as centered bold
 * white 14sp text, read from TicketsUiSingleton.noEventButtonState at composition.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.ticketssdk.TicketsUiSingleton

/**
 * Content of the button shown on the no-event card.
 */
internal object ComposableSingletonsNoEventCard {

    @JvmField
    val noEventButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = TicketsUiSingleton.noEventButtonState.noEventButtonText,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
        )
    }
}
