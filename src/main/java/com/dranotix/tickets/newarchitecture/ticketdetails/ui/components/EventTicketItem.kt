/*
 * Draws one ticket as a square-cornered, shadowed card whose column stacks the barcode section
 * above the details section, with a sensor-driven illuminated frame laid over the whole card.
 * EventTicketItem passes the same ticket item, voucher and selected tab to both sections, and the
 * sensor data to both the barcode section and the overlay. The two preview functions build the
 * card from the first item of a given ticket and that item's first voucher, and differ only in the
 * selected tab.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.IlluminatedFrameOverlay
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun EventTicketItem(
    modifier: Modifier = Modifier,
    sensorDataUI: SensorDataUI? = null,
    ticketUIItem: TicketUIItem,
    image: String?,
    shouldShowTmLogo: Boolean = true,
    shouldShowAlternateDependentMessage: Boolean = true,
    onWayFindingClick: () -> Unit,
    voucher: VoucherUI? = null,
    selectedTab: TicketTabs
) {
    // Box draws its children in the order they are composed, so the overlay composed after the
    // card is drawn on top of it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The card casts a 3dp shadow in 0x2E121212 (alpha 0x2E is 46/255,
        // about 18% opacity).
        Card(
            modifier = Modifier
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(0.dp),
                    ambientColor = Color(0x2E121212),
                    spotColor = Color(0x2E121212)
                ),
            shape = RectangleShape
        ) {
            // fillMaxSize(1f) lets the column take the card's full size, and its children keep
            // their declared top-down order with the barcode first.
            Column(
                modifier = Modifier.fillMaxSize(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                EventTicketItemBarcode(
                    ticketUIItem = ticketUIItem,
                    eventImageUrl = image,
                    sensor = sensorDataUI,
                    selectedTab = selectedTab,
                    voucher = voucher,
                    isSelected = shouldShowTmLogo,
                    isGenericQR = shouldShowAlternateDependentMessage,
                )
                EventTicketItemDetails(
                    selectedTab = selectedTab,
                    voucher = voucher,
                    ticketUIItem = ticketUIItem,
                    onWayFindingClick = onWayFindingClick)
            }
        }
        // matchParentSize sizes the overlay to the Box once the card has been measured, so the
        // overlay covers the card exactly without making the Box any larger.
        IlluminatedFrameOverlay(
            sensorData = sensorDataUI,
            modifier = Modifier.fillMaxSize(1f).matchParentSize()
        )
    }
}

@Composable
internal fun EventTicketItemPreview(
    ticket: TicketUI
) {
    // first() throws NoSuchElementException when the ticket has no items, and the call on the next
    // lines does the same when the item has no vouchers.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        val voucher = item.vouchers.first()

        // shouldShowAlternateDependentMessage is left out here, so it takes its default value of
        // true.
        EventTicketItem(
            modifier = Modifier,
            sensorDataUI = SensorDataUI(),
            ticketUIItem = item,
            image = null,
            shouldShowTmLogo = true,
            onWayFindingClick = {},
            voucher = voucher,
            selectedTab = TicketTabs.Tickets
        )
    }
}

@Composable
internal fun EventTicketItemVoucherPreview(
    ticket: TicketUI
) {
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        val voucher = item.vouchers.first()
        // Same arguments as the ticket preview above, except that the Vouchers tab is selected.
        EventTicketItem(
            modifier = Modifier,
            sensorDataUI = SensorDataUI(),
            ticketUIItem = item,
            image = null,
            shouldShowTmLogo = true,
            onWayFindingClick = {},
            voucher = voucher,
            selectedTab = TicketTabs.Vouchers
        )
    }
}
