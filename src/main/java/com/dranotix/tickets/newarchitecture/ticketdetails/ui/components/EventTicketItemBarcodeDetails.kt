/*
 * Draws the panel of ticket-type text shown with a ticket's barcode, using only the flags and
 * strings of one TicketUIItem. One of three layouts is chosen: a lone general-admission heading
 * when the item is general admission and has neither type nor description; a general-admission
 * layout with the type as heading and the general-admission label as subtitle; or a seated layout
 * with the description as heading and the type as subtitle. Text width depends on the face-value
 * flag, and top or bottom padding changes with which lines exist, so a block with one line keeps
 * about the same height as one with two.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The caller's modifier is applied only to the outer 308dp box; the inner column and texts build
 * their own modifiers from scratch.
 */
@Composable
fun EventTicketItemBarcodeDetails(
    modifier: Modifier = Modifier,
    ticketUIItem: TicketUIItem
) {
    Box(
        modifier = modifier.width(308.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Each text line also has 16dp start padding, so 292 + 16 = 308 fills the column exactly,
        // while face-value items at 228dp leave 64dp free on the right.
        val width = if (ticketUIItem.isFaceValue) 228.dp else 292.dp
        val type = ticketUIItem.type
        val typeDescription = ticketUIItem.typeDescription
        // The 24dp top padding is applied before the background, so the coloured area starts below
        // it; SpaceBetween only spreads the lines apart when their height is below the 60dp
        // minimum.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(308.dp)
                .padding(top = 24.dp)
                .defaultMinSize(minHeight = 60.dp)
                .background(
                    color = TicketsSDKTheme.colors.surfaceContainerVariant,
                    shape = RectangleShape
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // stringResource is read once here because all three branches reuse the same label.
            val generalAdmission = stringResource(R.string.tickets_ticket_details_general_admission)
            // Reserved seats get a fixed label, otherwise the ticket type is shown in title case
            val ticketTypeText =
                if (ticketUIItem.seatTypeString == "RESERVED") {
                    stringResource(R.string.tickets_ticket_details_reserved_seat_ticket)
                } else {
                    (type ?: "").toTitleCase()
                }
            // With nothing but the general-admission flag, a single heading with top padding only
            // is drawn and no subtitle.
            if (ticketUIItem.isGeneralAdmission && type == null && typeDescription == null) {
                Text(
                    modifier = Modifier
                        .width(width)
                        .padding(start = 16.dp, top = 12.dp)
                        .semantics(
                            mergeDescendants = false,
                        ) {
                            contentDescription = generalAdmission
                        },
                    text = generalAdmission,
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.headingSmall
                )
            } else if (ticketUIItem.isGeneralAdmission) {
                // The heading shows ticketTypeText, so a general-admission item whose
                // seatTypeString is "RESERVED" shows the reserved-seat label here instead of its
                // type.
                if (type != null) {
                    Text(
                        modifier = Modifier
                            .width(width)
                            .padding(start = 16.dp, top = 12.dp)
                            .semantics(mergeDescendants = false) {
                                // Screen readers hear the shown type text here.
                                contentDescription = ticketTypeText
                            },
                        text = ticketTypeText,
                        color = TicketsSDKTheme.colors.onSurface,
                        style = TicketsSDKTheme.typography.headingSmall
                    )
                }
                // The shown text and the spoken text differ: for a description "Floor" the line
                // reads "<general admission label> · Floor", but screen readers hear only "Floor".
                if (typeDescription != null) {
                    Text(
                        modifier = Modifier
                            .width(width)
                            .padding(start = 16.dp, bottom = 12.dp)
                            .semantics(
                                mergeDescendants =
                                    false
                            ) {
                                contentDescription = typeDescription
                            },
                        text = "$generalAdmission · $typeDescription",
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodySmall
                    )
                } else {
                    // Without a description the subtitle falls back to the plain general-admission
                    // label, so this layout always draws a second line.
                    Text(
                        modifier = Modifier
                            .width(width)
                            .padding(start = 16.dp, bottom = 12.dp)
                            .semantics(
                                mergeDescendants = false
                            ) {
                                contentDescription = generalAdmission
                            },
                        text = generalAdmission,
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodySmall
                    )
                }
            } else {
                // The seated layout puts the description first as a two-line heading; its top
                // padding grows from 12dp to 20dp when no type line follows, and if both type and
                // description are null this branch draws nothing and only the 60dp empty panel
                // remains.
                if (typeDescription != null) {
                    Text(
                        modifier = Modifier
                            .width(width)
                            .padding(start = 16.dp, top = if (type == null) 20.dp else 12.dp)
                            .semantics(
                                mergeDescendants =
                                    false
                            ) {
                                contentDescription = typeDescription
                            },
                        text = typeDescription,
                        color = TicketsSDKTheme.colors.onSurface,
                        maxLines = 2,
                        style = TicketsSDKTheme.typography.headingSmall
                    )
                }
                // The bottom padding mirrors the heading's top padding: 20dp when this is the only
                // line, 12dp below a description.
                if (type != null) {
                    Text(
                        modifier = Modifier
                            .width(width)
                            .padding(
                                start = 16.dp,
                                bottom = if (typeDescription == null) 20.dp else 12.dp
                            )
                            .semantics(
                                mergeDescendants = false
                            ) {
                                // Screen readers get the raw type here, not the title-cased or
                                // reserved-seat text that is displayed.
                                contentDescription = type
                            },
                        text = ticketTypeText,
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        maxLines = 1,
                        style = TicketsSDKTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
