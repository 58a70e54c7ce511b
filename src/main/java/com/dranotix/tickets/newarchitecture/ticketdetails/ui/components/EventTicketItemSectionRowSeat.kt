/*
 * Shows a ticket's section, row and seat as a label row followed by a value row, each field taking
 * an equal weighted column. Both rows apply the same null and general-admission checks, so a label
 * and its value always appear or vanish together and stay in the same column. The bottom padding
 * of the value row depends on whether an entry gate is present. The preview wraps the first item
 * of a supplied ticket in the theme and a Column.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun EventTicketItemSectionRowSeat(ticketUIItem: TicketUIItem) {
    // Each value is nullable and is checked again in both rows, so a missing field removes its
    // whole column.
    val section = ticketUIItem.section
    val row = ticketUIItem.row
    val seat = ticketUIItem.seat

    // Bottom alignment lines up the labels' lower edges just above the value row.
    Row(
        modifier = Modifier.padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        section?.let {
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.tickets_ticket_details_section),
                style = TicketsSDKTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Bold,
                    lineHeight = 17.sp
                ),
                color = TicketsSDKTheme.colors.onSurfaceSecondary
            )
        }

        // For general admission the row and seat columns are dropped even when they have values,
        // so the section column fills the whole width.
        if (!ticketUIItem.isGeneralAdmission) {
            row?.let {
                // The row column is centred and the seat column is end-aligned, so a full layout
                // reads left, centre, right.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.tickets_ticket_details_row),
                    style = TicketsSDKTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp
                    ),
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    textAlign = TextAlign.Center
                )
            }

            seat?.let {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.tickets_ticket_details_seat),
                    style = TicketsSDKTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Bold,
                        lineHeight = 17.sp
                    ),
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    textAlign = TextAlign.End
                )
            }
        }
    }

    // When entryGate is empty this row gets 16dp of bottom padding. When it is not empty, only
    // horizontal padding is applied.
    Row(
        modifier =
            if (ticketUIItem.entryGate.isNotEmpty()) {
                Modifier
                    .padding(horizontal = 16.dp)
            } else {
                Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 16.dp)
            },
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        section?.let {
            Text(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = false) {
                        // The section text is also set as this node's content description.
                        // mergeDescendants = false keeps each value in its own semantics node
                        // rather than merging it into one announcement.
                        contentDescription = it
                    },
                text = section,
                style =
                    TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp),
                color = TicketsSDKTheme.colors.onSurface
            )
        }

        if (!ticketUIItem.isGeneralAdmission) {
            // Uses the same general-admission and null checks as the label row, so each value
            // stays under its label.
            row?.let {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            contentDescription = it
                        },
                    text = row,
                    style = TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp),
                    color = TicketsSDKTheme.colors.onSurface,
                    textAlign = TextAlign.Center
                )
            }

            seat?.let {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .semantics(mergeDescendants = false) {
                            contentDescription = it
                        },
                    text = seat,
                    style = TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp),
                    color = TicketsSDKTheme.colors.onSurface,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Preview for EventTicketItemSectionRowSeat
 */
@Composable
@Preview
internal fun EventTicketItemSectionRowSeatPreview(
    ticket: TicketUI
) {
    // first() throws if the ticket has no items.
    val ticketUIItem = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        Column {
            EventTicketItemSectionRowSeat(
                ticketUIItem
           )
        }
    }
}
