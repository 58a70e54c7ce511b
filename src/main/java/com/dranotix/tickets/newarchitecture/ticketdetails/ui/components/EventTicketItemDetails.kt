/*
 * Renders the lower details panel of an event ticket card with Jetpack Compose, below a full-width
 * divider. On the Tickets tab it stacks optional level info, the section/row/seat line and, when
 * there is an entry gate, a portal row that calls back on way-finding clicks. On any other tab it
 * shows only the voucher's added value, prefixed by its currency symbol. The two preview
 * composables take the first ticket item and its first voucher and render them on the Tickets tab
 * inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.text.DecimalFormat

@Composable
fun EventTicketItemDetails(
    selectedTab: TicketTabs,
    voucher: VoucherUI? = null,
    ticketUIItem: TicketUIItem,
    onWayFindingClick: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .background(color = TicketsSDKTheme.colors.surfaceContainerVariant),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            thickness = 1.dp,
            color = TicketsSDKTheme.colors.outline
        )
        if (selectedTab == TicketTabs.Tickets) {

            val levelInfo = ticketUIItem.venueDetails

            Spacer(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp))
            // Level info needs both the flag and non-null venueDetails, and the 8dp spacer after
            // it is added only in that case, so no gap is left when it is hidden.
            if (ticketUIItem.shouldShowLevelInfo && levelInfo != null) {
                EventTicketItemLevel(
                    levelInfo,
                    ticketUIItem.shouldShowLevelInfo
                )
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp))
            }
            EventTicketItemSectionRowSeat(ticketUIItem)
            // An empty entryGate string drops the whole portal row, so no way-finding click target
            // is shown.
            if (ticketUIItem.entryGate.isNotEmpty()) {
                EventTicketItemPortal(
                    ticketUIItem.entryGate,
                    ticketUIItem.wayFindingBackgroundColor,
                    onWayFindingClick,
                    modifier = Modifier
                        .padding(TicketsSDKTheme.spacings.medium)
                        .fillMaxWidth()
                )
            }
        } else {
            val amount = voucher?.amount ?: ""
            val addedValue = amount.toDoubleOrNull()?.let { price ->
                val format = DecimalFormat("0.00")
                format.format(price)
            } ?: ""
            // With no voucher, both the symbol and the value passed into the string resource are
            // empty.
            val currencyAndAddedValue =
                stringResource(R.string.tickets_vouchers_added_value,
                    voucher?.symbol ?: "",
                    addedValue
                )
            Text(
                text = currencyAndAddedValue,
                modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
    }
}

@Composable
fun EventTicketItemDetailsDarkModePreview(ticket: TicketUI) {
    // The ticket must have at least one item, because first() throws on an empty list.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        // The item must have at least one voucher, for the same reason.
        val voucher = item.vouchers.first()
        EventTicketItemDetails(
            TicketTabs.Tickets,
            voucher,
            item
        ) {}
    }
}


@Composable
fun EventTicketItemDetailsLightModePreview(ticket: TicketUI) {
    // This has the same preconditions as the dark-mode preview: at least one ticket item, and at
    // least one voucher on it.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        val voucher = item.vouchers.first()
        EventTicketItemDetails(
            TicketTabs.Tickets,
            voucher,
            item
        ) {}
    }
}
