/*
 * Draws the status strip of one ticket list item as a single row: an optional round status icon, a
 * message built from a string resource and its format arguments, and a trailing group of action
 * icons with thin dividers between them. The composable keeps no state of its own. Taps on action
 * icons turn into OrdersViewModel intents that go to the caller's onActionClick. The preview
 * functions below render the strip for several TicketStatusUIItemInfo variants inside
 * TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketStatusUIItemInfo
import com.dranotix.tickets.newarchitecture.orders.ui.util.IconWithData
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TicketListItemStatusSection(
    status: TicketStatusUIItemInfo,
    onActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so outer sizing set by the caller applies before the
    // surface background and the start padding added here.
    Row(
        modifier = modifier
            .background(
                color = TicketsSDKTheme.colors.surface,
                shape = RectangleShape
            )
            .padding(start = TicketsSDKTheme.spacings.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn only when statusIcon is non-null. Its circle uses the status's own
        // backgroundColor lambda if there is one, and otherwise the forceLight secondary color.
        // Modifier order matters here: the end padding sits outside, size makes the circle 24dp,
        // and the inner xxsmall padding insets the glyph within that circle.
        status.statusIcon?.let { icon ->
            IconWithData(
                iconData = icon,
                modifier = Modifier
                    .padding(end = TicketsSDKTheme.spacings.xsmall)
                    .size(24.dp)
                    .background(
                        status.backgroundColor?.invoke()
                            ?: TicketsSDKTheme.colors.forceLight().secondary,
                        shape = CircleShape
                    )
                    .padding(TicketsSDKTheme.spacings.xxsmall),
            )
        }

        // The formatArgs list is spread as varargs into stringResource, so its order must match
        // the placeholders in the resource. A weight of 1 with fill lets the text take all width
        // the icons leave free, which pushes the actions to the end of the row.
        Text(
            text = stringResource(status.text.resId, *status.text.formatArgs.toTypedArray()),
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(vertical = TicketsSDKTheme.spacings.medium),
            color = TicketsSDKTheme.colors.onSurface,
            style = TicketsSDKTheme.typography.bodySmall
        )

        // The action list may hold null entries. A null slot draws no icon but still counts toward
        // index, so dividers still appear around it. For example, [a, null, b] draws a and a
        // divider at index 0, only a divider at index 1, and b alone at index 2.
        status.actionIcon?.forEachIndexed { index, action ->
            if (action != null) {
                // Each action is copied with its handlers replaced. onClick forwards action.intent
                // only when that intent is non-null, so an action without an intent ignores taps.
                // The tint is set to onSurface whatever tint the action carried.
                IconWithData(
                    iconData = action.copy(
                        onClick = { action.intent?.let { onActionClick(it) } },
                        tint = { TicketsSDKTheme.colors.onSurface }
                    ),
                    modifier = Modifier.size(18.dp),
                )
            }
            // Since the last index gets no divider, a list of n entries yields n minus 1 dividers,
            // and a single action draws none.
            if (index < status.actionIcon.lastIndex) {
                VerticalDivider(
                    thickness = 1.dp,
                    color = TicketsSDKTheme.colors.info,
                    modifier = Modifier
                        .padding(0.dp)
                        .width(1.dp)
                        .height(TicketsSDKTheme.spacings.medium)
                )
            }
        }
    }
}


/**
 * Each preview wraps the strip in TicketsSDKTheme with one fixed status value and an empty
 * onActionClick, so taps on action icons have no effect in the preview.
 */
@Preview
@Composable
fun TicketListItemStatusSectionPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.TransferAcceptedTo("John Doe"),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.TransferAcceptedTo(
                "John Doe"
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionWithActionPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPS("https://example.com", "123456789"),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionWithActionDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPS("https://example.com", "123456789"),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionListedPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Listed(
                "",
                true,
                true
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionListedDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Listed(
                "",
                true,
                true
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionErrorPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed(
                "https://example.com"
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionErrorDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.ThirdPartyInfo.UPSDelayed(
                "https://example.com"
            ),
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionVoidedPreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Voided,
            onActionClick = {}
        )
    }
}

@Preview
@Composable
fun TicketListItemStatusSectionVoidedDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemStatusSection(
            status = TicketStatusUIItemInfo.Voided,
            onActionClick = {}
        )
    }
}
