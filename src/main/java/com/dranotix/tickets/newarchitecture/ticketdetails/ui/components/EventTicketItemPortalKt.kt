/*
 * Draws a full-width 44dp strip showing a ticket's entry gate, coloured from an optional
 * way-finding colour. When that colour is present, the text colour is picked by its darkness, the
 * strip becomes tappable and an arrow is shown. Otherwise theme colours are used, with no click
 * and no arrow. The two preview functions wrap the portal in the theme using the first ticket
 * item's fields.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.util.isDark
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemPortal(
    entryGate: String,
    wayFindingBackgroundColor: Color?,
    onWayFindingClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The way-finding colour is always the background; only the text colour depends on it: white
    // over a dark colour, black over a light one.
    val (textColor, backgroundColor) = wayFindingBackgroundColor?.let { wfBkgColor ->
        if (wfBkgColor.isDark()) {
            Pair(Color.White, wfBkgColor)
        } else {
            Pair(Color.Black, wfBkgColor)
        }
    } ?: run {
        // With no way-finding colour, the text takes the theme's surfaceVariant and the background
        // takes onSurface.
        Pair(
            TicketsSDKTheme.colors.surfaceVariant,
            TicketsSDKTheme.colors.onSurface
        )
    }

    // Built as a var so the click handler can be appended conditionally. The accessibility
    // description is the gate as given, while the visible text is uppercased.
    var rowModifier = modifier
        .height(44.dp)
        .fillMaxWidth(1f)
        .background(backgroundColor, RectangleShape)
        .border(1.dp, Color.White.copy(alpha = 0.3f), RectangleShape)
        .semantics(mergeDescendants = false) { contentDescription = entryGate }

    // Only a way-finding colour makes the portal clickable
    if (wayFindingBackgroundColor != null) {
        // Passing a remembered interaction source with a null indication removes the press ripple
        // while still handling taps.
        rowModifier = rowModifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onWayFindingClick
        )
    }

    // The 8dp arrangement spacing plus the icon's 8dp start padding leaves a 16dp gap between the
    // gate text and the arrow.
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    ) {

        Text(
            text = entryGate.uppercase(),
            modifier = Modifier,
            color = textColor,
            style = TicketsSDKTheme.typography.headingSmall
        )

        if (wayFindingBackgroundColor != null) {
            // The arrow is decorative with no description and is tinted to match the text colour.
            Icon(
                painter = painterResource(id = R.drawable.portal_arrow),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
                tint = textColor
            )
        }
    }
}

@Preview(name = "Light", showBackground = true)
@Composable
fun EventTicketItemPortalDarkPreview(
    ticket: TicketUI
) {

    // first() throws if the ticket has no items.
    val ticketUIItem = ticket.ticketUIItems.first()

    TicketsSDKTheme {
        EventTicketItemPortal(
            entryGate = ticketUIItem.entryGate,
            wayFindingBackgroundColor = ticketUIItem.wayFindingBackgroundColor,
            onWayFindingClick = {}
        )
    }
}

@Preview(name = "Light", showBackground = true)
@Composable
fun EventTicketItemPortalLightPreview(
    ticket: TicketUI
) {

    val ticketUIItem = ticket.ticketUIItems.first()

    TicketsSDKTheme {
        EventTicketItemPortal(
            entryGate = ticketUIItem.entryGate,
            wayFindingBackgroundColor = ticketUIItem.wayFindingBackgroundColor,
            onWayFindingClick = {}
        )
    }
}
