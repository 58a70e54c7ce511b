package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.IlluminatedFrameOverlay
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.SensorDataUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import l3.c_2
import s1.i2_2
import s1.l_2
import s3.f0_2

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
    // The card and the overlay share this Box. The overlay is declared last, so it draws over the
    // card.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The shadow is blurred 12dp and shifted 3dp down with no spread. Alpha 0x2E is 46/255,
        // about 18% opacity.
        Card(
            modifier = modifier
                .dropShadow(
                    shape = RoundedCornerShape(0.dp),
                    shadow = Shadow(
                        radius = 12.dp,
                        spread = 0.dp,
                        offset = DpOffset(0.dp, 3.dp),
                        color = Color(0x2E121212)
                    )
                ),
            shape = f0_2.b_2
        ) {
            Column(
                modifier = i2_2.e(
                    Modifier,
                    1f
                ),
                verticalArrangement = l_2.c,
                horizontalAlignment = c_2.G
            ) {
                // The barcode is declared first, so it sits above the details in the column.
                EventTicketItemBarcode(
                    ticketUIItem = ticketUIItem,
                    image = image,
                    sensorDataUI = sensorDataUI,
                    selectedTab = selectedTab,
                    voucher = voucher,
                    showTMLogo = shouldShowTmLogo,
                    showAlternateDependentMessage = shouldShowAlternateDependentMessage,
                )
                EventTicketItemDetails(
                    selectedTab = selectedTab,
                    voucher = voucher,
                    ticketItem = ticketUIItem,
                    onWayFindingClick = onWayFindingClick)
            }
        }
        // matchParentSize sizes the overlay to the Box after the card is measured. It covers the
        // card without changing the Box's size.
        IlluminatedFrameOverlay(
            sensorDataUI = sensorDataUI,
            modifier = i2_2.e(
                Modifier,
                1f
            ).matchParentSize()
        )
    }
}

@Composable
internal fun EventTicketItemPreview(
    ticket: TicketUI
) {
    // first() throws NoSuchElementException on an empty list. The ticket needs at least one item,
    // and that item at least one voucher.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        val voucher = item.vouchers.first()

        // shouldShowAlternateDependentMessage keeps its default of true.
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
    // This matches EventTicketItemPreview except that selectedTab is Vouchers.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        val voucher = item.vouchers.first()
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
