/*
 * Shows a level label with the venue details text below it, both padded 16dp horizontally, and
 * emits nothing at all when the caller says the item has no venue details.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.semantics.contentDescription

@Composable
internal fun EventTicketItemLevel(venueDetails: String, ticketItemHasVenueDetails: Boolean) {
    // When the flag is false no text is composed, so the layout reserves no space for this block.
    if (ticketItemHasVenueDetails) {
        // The label uses the labelSmall style with its weight raised to SemiBold.
        Text(
            text = stringResource(
                id = R.string.tickets_ticket_details_level
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = TicketsSDKTheme.colors.onSurfaceSecondary,
            style = TicketsSDKTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.SemiBold
            )
        )
        Text(
            text = venueDetails,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .semantics(mergeDescendants = false) {
                    contentDescription = venueDetails
                },
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.headingSmall
        )
    }
}
