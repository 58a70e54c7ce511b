/*
 * Shows an event's venue name as white serif text in a full-width row, and leaves the row empty
 * when the name fails the check below. Callers set how many lines the name may wrap to; anything
 * longer ends in an ellipsis. The preview functions render a short and a long venue name at one or
 * two lines.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.newarchitecture.util.text.cleanText

@Composable
fun VenueInfo(formattedEventVenue: String, venueLinesCount: Int) {

    // Even with no text inside, the row keeps its 12dp top and bottom padding, so the space it
    // takes stays 24dp tall.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The text is drawn only when cleanText returns a non-null, non-empty result; a null
        // result fails the comparison with true.
        if(formattedEventVenue.cleanText()?.isNotEmpty() == true) {

            // With fill set to true, the text is given all the row width left over, which here is
            // the whole row because it is the only child.
            val coordinator =
                Modifier
                    .weight(1f, true)

            // The original string is drawn, not the cleanText result.
            Text(
                text = formattedEventVenue,
                modifier = coordinator,
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = FontFamily.Serif,
                lineHeight = 24.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = venueLinesCount
            )
        }
    }
}

@Preview
@Composable
fun VenueInfoShortSingleLineTicketsPreview() {
    VenueInfo("Chase Center - San Francisco, CA", 1)
}

@Preview
@Composable
fun VenueInfoShortSingleLinePreview() {
    VenueInfo("Chase Center - San Francisco, CA", 1)
}

/**
 * The long name cannot fit on one line, so this shows where the ellipsis cuts it.
 */
@Preview
@Composable
fun VenueInfoLongSingleLineTicketsPreview() {
    VenueInfo("MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL", 1)
}

@Preview
@Composable
fun VenueInfoLongSingleLinePreview() {
    VenueInfo("MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL", 1)
}

/**
 * With two lines the long name wraps once before any ellipsis.
 */
@Preview
@Composable
fun VenueInfoLongMultipleLineTicketsPreview() {
    VenueInfo("MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL", 2)
}

@Preview
@Composable
fun VenueInfoLongMultipleLinePreview() {
    VenueInfo("MIDFLORIDA Credit Union Amphitheatre at the FL State Fairgrounds - Tampa, FL", 2)
}
