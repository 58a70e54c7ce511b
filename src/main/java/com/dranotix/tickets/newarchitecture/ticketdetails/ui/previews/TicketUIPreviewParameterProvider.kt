/*
 * Builds one fully populated TicketUI fixture in the private ticket property and exposes it with
 * seven variants through values, which Compose preview tooling reads to render one preview per
 * element. Each variant is a data-class copy of the fixture whose ticketUIItems are mapped so that
 * every item gets the same overrides, while ticket-level fields such as promoterName and the
 * counts stay as in the fixture. The variants differ mainly in barcode visibility, the
 * BarcodeOrMessaging state, gate text, the white-QR flag and progressColor; the last one also
 * empties lists and nulls delivery. Nothing is mutated after construction, and ticket must be
 * initialized before values reads it, which the declaration order ensures.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.previews

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketPriceBreakdownUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import kotlin.sequences.Sequence

/**
 * Only values is overridden, so the interface's default count is used; it takes the size of
 * values, which is eight here, so adding or removing a variant changes the number of previews
 * rendered.
 */
internal class TicketUIPreviewParameterProvider : PreviewParameterProvider<TicketUI> {

    /**
     * The base fixture holds three items that share most fields: each has two USD breakdown
     * entries (123.0 and 12.0), two seat attributes, two identical vouchers and three notes. The
     * first item has the short row "Royal" and a long importantInfo text. The other two have the
     * longer row "The Lady Grace Sandpit" and an empty importantInfo, so one rendering shows both
     * forms side by side. Only the first item sets hasShownHelpBottomSheetOneTime; the other two
     * take whatever default TicketUIItem declares. All three use BarcodeWalletOnly with the
     * barcode visible and not scheduled.
     */
    private val ticket = TicketUI(
        promoterName = "TEST EVENT - HOST SAFETIX FOOTBALL GAME",
        promoterId = "Event Id",
        eventSubtitle = "this is the subtitle",
        ticketUIItems = listOf(
            TicketUIItem(
                eventId = "test id",
                qrRefreshTime = 0L,
                ticketTypeName = "Reserved seat ticket",
                ownerName = "Verified Resale",
                section = "The Grand West Stands",
                row = "Royal",
                seat = "A",
                suite = "104",
                entrance = "",
                gate = "ENTER THROUGH DOOR A",
                order = "order_id",
                barcodeString = "barcode",
                numberOfTickets = 1.0,
                shouldDisplayWhiteQr = true,
                isBarcodeHidden = false,
                isBarcodeScheduled = false,
                breakDownPrices = listOf(
                    TicketPriceBreakdownUI(
                        currencyCode = "USD",
                        price = 123.0,
                        description = TmxEventTicketsResponseBody.BreakdownPrice.Description.TicketFaceValue,
                        priceDisplayLabel = "Ticket Face Value",
                        breakdownType = "some type"
                    ),
                    TicketPriceBreakdownUI(
                        currencyCode = "USD",
                        price = 12.0,
                        description = TmxEventTicketsResponseBody.BreakdownPrice.Description.TicketFaceValue,
                        priceDisplayLabel = "Fee",
                        breakdownType = "another type"
                    )
                ),
                purchaseDate = "purchaseDate",
                importantInfo = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Visit www.events.example hurry!. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
                delivery = TmxEventTicketsResponseBody.Delivery(),
                tags = listOf("one", "two"),
                seatAttributes = listOf(
                    com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes(
                        name = "INFORMATION",
                        value = "value1"
                    ),
                    com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes(
                        name = "ROW_MESSAGE",
                        value = "value2"
                    )
                ),
                barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
                hasShownHelpBottomSheetOneTime = false,
                vouchers = listOf(
                    VoucherUI(
                        projectedLastSeenTime = "nec",
                        barcode = "constituto",
                        barcodeUrl = "orci",
                        barcodeType = "quam",
                        secondaryCode = "ultrices"
                    ),
                    VoucherUI(
                        projectedLastSeenTime = "nec",
                        barcode = "constituto",
                        barcodeUrl = "orci",
                        barcodeType = "quam",
                        secondaryCode = "ultrices"
                    )
                ),
                notes = listOf(
                    "important notes", "another important notes", "last important notes"
                ),
                programId = null,
                isActive = true,
                vendorCode = "",
                hasPendingTransfer = false,
                accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED
            ),
            TicketUIItem(
                eventId = "test id",
                qrRefreshTime = 0L,
                ticketTypeName = "Reserved seat ticket",
                ownerName = "Verified Resale",
                section = "The Grand West Stands",
                row = "The Lady Grace Sandpit",
                seat = "A",
                suite = "104",
                entrance = "",
                gate = "ENTER THROUGH DOOR A",
                order = "order_id",
                barcodeString = "barcode",
                numberOfTickets = 1.0,
                shouldDisplayWhiteQr = true,
                isBarcodeHidden = false,
                isBarcodeScheduled = false,
                breakDownPrices = listOf(
                    TicketPriceBreakdownUI(
                        currencyCode = "USD",
                        price = 123.0,
                        description = TmxEventTicketsResponseBody.BreakdownPrice.Description.TicketFaceValue,
                        priceDisplayLabel = "Ticket Face Value",
                        breakdownType = "some type"
                    ),
                    TicketPriceBreakdownUI(
                        currencyCode = "USD",
                        price = 12.0,
                        description = TmxEventTicketsResponseBody.BreakdownPrice.Description.TicketFaceValue,
                        priceDisplayLabel = "Fee",
                        breakdownType = "another type"
                    )
                ),
                purchaseDate = "purchaseDate",
                importantInfo = "",
                delivery = TmxEventTicketsResponseBody.Delivery(),
                tags = listOf("one", "two"),
                seatAttributes = listOf(
                    com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes(
                        name = "INFORMATION",
                        value = "value1"
                    ),
                    com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes(
                        name = "ROW_MESSAGE",
                        value = "value2"
                    )
                ),
                barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
                vouchers = listOf(
                    VoucherUI(
                        projectedLastSeenTime = "nec",
                        barcode = "constituto",
                        barcodeUrl = "orci",
                        barcodeType = "quam",
                        secondaryCode = "ultrices"
                    ),
                    VoucherUI(
                        projectedLastSeenTime = "nec",
                        barcode = "constituto",
                        barcodeUrl = "orci",
                        barcodeType = "quam",
                        secondaryCode = "ultrices"
                    )
                ),
                notes = listOf(
                    "important notes", "another important notes", "last important notes"
                ),
                programId = null,
                isActive = true,
                vendorCode = "",
                hasPendingTransfer = false,
                accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED
            ),
            TicketUIItem(
                eventId = "test id",
                qrRefreshTime = 0L,
                ticketTypeName = "Reserved seat ticket",
                ownerName = "Verified Resale",
                section = "The Grand West Stands",
                row = "The Lady Grace Sandpit",
                seat = "A",
                suite = "104",
                entrance = "",
                gate = "ENTER THROUGH DOOR A",
                order = "order_id",
                barcodeString = "barcode",
                numberOfTickets = 1.0,
                shouldDisplayWhiteQr = true,
                isBarcodeHidden = false,
                isBarcodeScheduled = false,
                breakDownPrices = listOf(
                    TicketPriceBreakdownUI(
                        currencyCode = "USD",
                        price = 123.0,
                        description = TmxEventTicketsResponseBody.BreakdownPrice.Description.TicketFaceValue,
                        priceDisplayLabel = "Ticket Face Value",
                        breakdownType = "some type"
                    ),
                    TicketPriceBreakdownUI(
                        currencyCode = "USD",
                        price = 12.0,
                        description = TmxEventTicketsResponseBody.BreakdownPrice.Description.TicketFaceValue,
                        priceDisplayLabel = "Fee",
                        breakdownType = "another type"
                    )
                ),
                purchaseDate = "purchaseDate",
                importantInfo = "",
                delivery = TmxEventTicketsResponseBody.Delivery(),
                tags = listOf("one", "two"),
                seatAttributes = listOf(
                    com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes(
                        name = "INFORMATION",
                        value = "value1"
                    ),
                    com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.SeatAttributes(
                        name = "ROW_MESSAGE",
                        value = "value2"
                    )
                ),
                barcodeOrMessaging = BarcodeOrMessaging.BarcodeWalletOnly,
                vouchers = listOf(
                    VoucherUI(
                        projectedLastSeenTime = "nec",
                        barcode = "constituto",
                        barcodeUrl = "orci",
                        barcodeType = "quam",
                        secondaryCode = "ultrices"
                    ),
                    VoucherUI(
                        projectedLastSeenTime = "nec",
                        barcode = "constituto",
                        barcodeUrl = "orci",
                        barcodeType = "quam",
                        secondaryCode = "ultrices"
                    )
                ),
                notes = listOf(
                    "important notes", "another important notes", "last important notes"
                ),
                programId = null,
                isActive = true,
                vendorCode = "",
                hasPendingTransfer = false,
                accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED
            ),
        ),
        totalTicketCount = 1,
        availableTicketCount = 1,
        isTransferSenderPendingEnabled = true,
        isTransferReceiverPendingEnabled = false
    )

    /**
     * sequenceOf receives already built values, so all eight TicketUI objects are created when the
     * provider is constructed. Kotlin runs property initializers from top to bottom, so moving
     * this property above ticket would make these copy calls read ticket before it is assigned.
     * Position fixes the preview index: 0 is the unmodified fixture and 1 to 7 are the copies
     * below in order.
     */
    override val values: Sequence<TicketUI> = sequenceOf(
        ticket, ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 1 clears the gate, hides the barcode and switches every item to
                // InAppVerification, so the gate line and the barcode are both absent compared
                // with index 0.
                it.copy(
                    gate = "",
                    isBarcodeHidden = true,
                    barcodeOrMessaging = BarcodeOrMessaging.InAppVerification
                )
            }
        ), ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 2 hides the barcode and uses BarCodeAvailableBeforeEvent but keeps the
                // gate text "ENTER THROUGH DOOR A". Compared with index 1, it differs in the
                // messaging state and in whether a gate is shown.
                it.copy(
                    isBarcodeHidden = true,
                    barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent
                )
            }
        ), ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 3 is the only variant with isBarcodeScheduled set to true. It keeps
                // isBarcodeHidden false explicitly and passes the availability moment to
                // BarcodeAvailableAt as ready-made display text; nothing here parses or formats
                // that string.
                it.copy(
                    gate = "",
                    isBarcodeHidden = false,
                    isBarcodeScheduled = true,
                    barcodeOrMessaging = BarcodeOrMessaging.BarcodeAvailableAt("Nov 3 at 2:00 PM")
                )
            }
        ), ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 4 changes only progressColor. Barcode fields stay as in the fixture
                // (visible, BarcodeWalletOnly, shouldDisplayWhiteQr true), so this preview shows
                // the effect of that colour alone.
                it.copy(
                    progressColor = Color(0xFFFFC107)
                )
            }
        ), ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 5 turns off the white QR. Setting hasShownHelpBottomSheetOneTime to false
                // changes nothing for the first item, but it pins the flag on the second and third
                // items, which otherwise keep TicketUIItem's default.
                it.copy(
                    shouldDisplayWhiteQr = false,
                    hasShownHelpBottomSheetOneTime = false
                )
            }
        ), ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 6 repeats index 5 and adds a progressColor. Comparing the two previews
                // isolates how that colour renders when the QR is not white.
                it.copy(
                    shouldDisplayWhiteQr = false,
                    progressColor = Color(0xFF4CAF50),
                    hasShownHelpBottomSheetOneTime = false
                )
            }
        ), ticket.copy(
            ticketUIItems = ticket.ticketUIItems.map {
                // Index 7 strips optional content: the price breakdown, tags and seat attributes
                // become empty lists, delivery becomes null, and numberOfTickets takes a
                // fractional value, 2.3. Vouchers, notes and importantInfo are left as in the
                // fixture. It also sets isPostponedEvent, isUpcoming, shouldShowHeaderImage,
                // isNeedPbbCheckout and additionalInfo, which no other variant sets, so every
                // other preview uses TicketUIItem's defaults for them.
                it.copy(
                    shouldDisplayWhiteQr = false,
                    progressColor = Color(0xFF9E9E9E),
                    numberOfTickets = 2.3,
                    breakDownPrices = emptyList(),
                    delivery = null,
                    tags = emptyList(),
                    seatAttributes = emptyList(),
                    hasShownHelpBottomSheetOneTime = false,
                    vendorCode = "delenit",
                    hasPendingTransfer = false,
                    isPostponedEvent = false,
                    isUpcoming = false,
                    shouldShowHeaderImage = false,
                    isNeedPbbCheckout = false,
                    additionalInfo = "meliore",
                )
            }
        )
    )
}
