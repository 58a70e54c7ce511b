/*
 * Draws one ticket card for the orders list. The card has a header row with the title, plus a
 * scanned pill when the ticket is flagged scanned, then a divider, the info section and, if
 * present, the status section. The card does not handle actions itself: it passes onActionClick
 * unchanged to the status section, so intents from there go back to the caller. Colors, spacings
 * and typography all come from TicketsSDKTheme, and the previews wrap their content in it.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSection
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSection
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Rounded badge marking a ticket as scanned. Border and background use the same 15dp corner
 * radius, so the outline follows the fill. Padding comes last in the chain, so it sits inside
 * both.
 */
@Composable
private fun ScannedStatusPill() {
    Row(
        modifier = Modifier
            .border(
                1.dp,
                TicketsSDKTheme.colors.surfaceContainer,
                RoundedCornerShape(15.dp),
            ).background(
                TicketsSDKTheme.colors.surface,
                shape = RoundedCornerShape(15.dp),
            ).padding(
                horizontal = TicketsSDKTheme.spacings.xsmall,
                vertical = TicketsSDKTheme.spacings.xxsmall,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility, so the text
        // beside it carries the meaning. End padding keeps the icon off the text.
        Image(
            painter = painterResource(R.drawable.selected),
            contentDescription = null,
            modifier =
                Modifier.padding(
                    end = TicketsSDKTheme.spacings.xxsmall,
                ),
        )
        // The color follows the system dark setting, not a theme flag: onSurface when the system
        // is dark, otherwise the success color.
        Text(
            text = stringResource(R.string.orders_screen_ticket_item_scanned_status_text),
            color = if (isSystemInDarkTheme()) TicketsSDKTheme.colors.onSurface else TicketsSDKTheme.colors.success,
            style = TicketsSDKTheme.typography.bodySmall,
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun ScannedStatusPillPreview() {
    TicketsSDKTheme {
        ScannedStatusPill()
    }
}

/**
 * The caller's modifier applies only to the outer Column. Inner rows and sections start from a
 * fresh Modifier, so outside padding or size never reaches them.
 */
@Composable
fun TicketListItem(
    ticket: TicketUIItem,
    onActionClick: (intent: OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background here is surfaceContainer, while the divider below uses surface, so the
    // divider shows as a contrasting band across the card.
    Column(
        modifier =
            modifier
                .background(
                    TicketsSDKTheme.colors.surfaceContainer,
                    shape = RectangleShape,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    horizontal = TicketsSDKTheme.spacings.medium,
                    vertical = TicketsSDKTheme.spacings.small,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = ticket.title,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.labelMedium,
            )

            // Spacer.weight(1f) takes the row's leftover width and pushes the pill to the far end.
            // If the ticket is not scanned, neither the spacer nor the pill is added, and the
            // title stands alone at the start.
            if (ticket.isScanned) {
                Spacer(Modifier.weight(1f))
                ScannedStatusPill()
            }
        }

        HorizontalDivider(
            thickness = 2.dp,
            color = TicketsSDKTheme.colors.surface,
        )
        // The info section always renders, whatever the scanned or status values are.
        TicketListItemInfoSection(
            ticketInfo = ticket.info,
            Modifier.padding(TicketsSDKTheme.spacings.medium),
        )
        // A null status leaves out the whole section, so onActionClick is never used for that
        // ticket.
        if (ticket.status != null) {
            TicketListItemStatusSection(ticket.status, onActionClick, Modifier.padding(2.dp))
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun TicketListItemPreview() {
    // linkedMapOf keeps insertion order, so the entries stay in the order written here.
    val ticket =
        TicketUIItem(
            title = "SEC 120, ROW 1, SEAT 3",
            isScanned = true,
            info =
                TicketUIItemInfo.LabelledList(
                    linkedMapOf(
                        "Type" to "Standard Ticket",
                        "Section" to "120",
                        "Row" to "1",
                        "Seat" to "3",
                    ),
                ),
            status =
                TicketStatusUIItemInfo.TransferPendingTo(
                    "test@mail.example",
                    "1",
                ),
        )
    TicketsSDKTheme {
        TicketListItem(
            ticket = ticket,
            onActionClick = { },
        )
    }
}

/**
 * Same card as the preview above, differing only in its uiMode setting, so the two previews can be
 * compared.
 */
@Preview(
    showBackground = true,
    uiMode = 0x20,
)
@Composable
private fun TicketListItemDarkModePreview() {
    // This sample is a separate copy of the one in TicketListItemPreview, so editing one leaves
    // the other unchanged.
    val ticket =
        TicketUIItem(
            title = "SEC 120, ROW 1, SEAT 3",
            isScanned = true,
            info =
                TicketUIItemInfo.LabelledList(
                    linkedMapOf(
                        "Type" to "Standard Ticket",
                        "Section" to "120",
                        "Row" to "1",
                        "Seat" to "3",
                    ),
                ),
            status =
                TicketStatusUIItemInfo.TransferPendingTo(
                    "test@mail.example",
                    "1",
                ),
        )
    TicketsSDKTheme {
        // onActionClick is a no-op here, so taps in the status section do nothing in the preview.
        TicketListItem(
            ticket = ticket,
            onActionClick = {},
        )
    }
}
