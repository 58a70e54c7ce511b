/*
 * Renders a full-screen wayfinding overlay for one ticket: a directional arrow, the entry gate in
 * large type, the seat type, the section/row/seat values, and a countdown bar. WayFindingOverlay
 * derives every color from the ticket's wayfinding background color. It then composes
 * TicketSeatType, TicketSeatRow (built from TicketInfoColumn) and TicketsViewCountdownTimer. The
 * close button and the timer's onFinished both route to the caller's onDismiss, so the overlay
 * closes either on demand or once the countdown runs out. The timer owns its own remembered state,
 * and the previews at the end build sample TicketUIItem values for each composable.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui

import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.BarcodeOrMessaging
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.isDark
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import java.util.Locale

/**
 * Countdown length in seconds; 10f gives 10000 ms, which the timer consumes in 1000 steps of 10
 * ms.
 */
const val OVERLAY_TIMER_SECONDS = 10f

@Composable
fun TicketsViewCountdownTimer(
    isDarkBackground: Boolean,
    onFinished: () -> Unit
) {
    // Stays a Float so it can be compared with, and divided by, the float remaining time without
    // conversions.
    val totalTimeMs = OVERLAY_TIMER_SECONDS * 1000f
    // Remembered and observable: each decrement in the effect below triggers a recomposition,
    // which refreshes displaySeconds and the label.
    var remainingTimeMs by remember { mutableFloatStateOf(totalTimeMs) }
    // Fraction of the countdown already used, from 0 at the start to 1 at the end; it is the
    // target of the animation below, not the drawn width.
    val baseProgress = remember { mutableFloatStateOf(0f) }
    // Truncates and adds one, so any partial second counts as a whole one. At 10000 ms this is 11,
    // from 9990 down to 9000 ms it is 10, and at 500 ms it is 1, shown as "01".
    val displaySeconds = (remainingTimeMs / 1000f).toInt() + 1

    // The accent comes from the forced-dark palette's surface whatever the active theme, so the
    // fill color does not change with the system mode.
    val accentColor = TicketsSDKTheme.colors.forceDark().surface
    // The caller passes WayFindingOverlay's isDark flag. The unfilled track is more opaque (0.64)
    // when that flag is true than when it is false (0.34).
    val backgroundColor = if (isDarkBackground) {
        accentColor.copy(alpha = 0.64f)
    } else {
        accentColor.copy(alpha = 0.34f)
    }

    // A 100 ms tween chases baseProgress, which changes every 10 ms. Each new target restarts the
    // tween from the current animated value, smoothing the steps into a continuous fill.
    val animatedProgress by animateFloatAsState(
        targetValue = baseProgress.floatValue,
        animationSpec = tween(
            durationMillis = 100,
            delayMillis = 0
        ),
        label = "ProgressBarAnimation"
    )

    // Counts down in 10 ms steps and reports completion once the time is used up
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this loop once when the timer enters composition and cancels
        // it when the timer leaves. The loop counts iterations rather than reading a clock, so its
        // length is 1000 suspensions of at least 10 ms each.
        while (remainingTimeMs > 0) {
            delay(10)
            remainingTimeMs -= 10f
            // Converts the remaining time to elapsed progress. With 7500 ms left: 1 - 7500 / 10000
            // = 0.25, a quarter-width fill.
            baseProgress.floatValue = 1f - (remainingTimeMs / totalTimeMs)
        }
        // Reached only after the loop exits. Because 10000 is a multiple of 10, the remaining time
        // lands exactly on 0; cancellation of the effect skips this call.
        onFinished()
    }

    // A tap anywhere on the 44 dp bar ends the countdown early through the same onFinished
    // callback the loop uses.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable {
                onFinished()
            }
            .background(backgroundColor, shape = RectangleShape)
            .border(
                1.dp,
                Color.White.copy(alpha = 0.3f),
                shape = RectangleShape
            )
    ) {
        // The fill grows from zero to full width as animatedProgress goes from 0 to 1, drawn under
        // the centered label because it is declared first in the Box.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(animatedProgress)
                .background(
                    accentColor,
                    shape = RectangleShape
                )
        )

        // Locale.ROOT keeps the zero-padded seconds in ASCII digits regardless of the device
        // locale, for example "07".
        Text(
            text = stringResource(
                R.string.screen_will_close_in,
                String.format(Locale.ROOT, "%02d", displaySeconds)
            ),
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .semantics {
                    // Gives accessibility services a fixed phrase that does not include the
                    // changing seconds value.
                    contentDescription = "Screen Will Close In"
                },
            style = TicketsSDKTheme.typography.headingSmall,
            color = Color.White
        )
    }
}

@Composable
fun WayFindingOverlay(
    ticketUIItem: TicketUIItem,
    onDismiss: () -> Unit
) {
    val scrollState = rememberScrollState()
    // Without a ticket-specific color the overlay falls back to white, and every color below is
    // derived from that fallback.
    val backgroundColor = ticketUIItem.wayFindingBackgroundColor ?: Color.White
    // Holds the negation of backgroundColor.isDark(): it is true when the background is not dark.
    // It selects the palettes below and is passed to the timer as isDarkBackground.
    var isDark = !backgroundColor.isDark()
    // Tests backgroundColor.isDark() directly, the opposite sense of the flag above, so a dark
    // background picks the dark arrow drawable.
    val arrowImageResource = if (backgroundColor.isDark()) {
        R.drawable.ic_wayfinder_arrow_dark
    } else {
        R.drawable.ic_wayfinder_arrow_light
    }
    // Text and close icon share one color: onSurface from the palette forced with false when the
    // flag is true, otherwise from the palette forced with true.
    val textColor =
        if (isDark) TicketsSDKTheme.colors.forceMode(false).onSurface else TicketsSDKTheme.colors.forceMode(true).onSurface
    // A 20%-alpha surface from the same forced palette as the text tints the seat panel over the
    // page background.
    val surfaceColor = if (isDark) {
        TicketsSDKTheme.colors.forceMode(false).surface.copy(alpha = 0.2f)
    } else {
        TicketsSDKTheme.colors.forceMode(true).surface.copy(alpha = 0.2f)
    }

    // Vertical scrolling keeps the gate text and the seat panel reachable when the large type and
    // the 140 dp bottom padding exceed the screen height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor, shape = RectangleShape)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        // Status-bar insets plus 8 dp keep the close button below the system status bar.
        IconButton(
            onClick = onDismiss,
            modifier = Modifier
                .padding(WindowInsets.statusBars.asPaddingValues())
                .padding(top = 8.dp)
        ) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close",
                tint = textColor
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // FillWidth scales the arrow to the width left after the 40 dp side padding, keeping
            // its aspect ratio.
            Image(
                painter = painterResource(id = arrowImageResource),
                contentDescription = "WayFinding",
                modifier = Modifier.padding(horizontal = 40.dp),
                contentScale = ContentScale.FillWidth
            )

            // The entry gate is uppercased and set at 60 sp with a 58 sp line height, so wrapped
            // lines sit tightly. maxLines caps a long gate name at three lines.
            Text(
                text = ticketUIItem.entryGate.uppercase(),
                modifier = Modifier.padding(horizontal = 40.dp, vertical = 32.dp),
                color = textColor,
                fontSize = 60.sp,
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Left,
                lineHeight = 58.sp,
                maxLines = 3
            )

            // The background is applied before the padding, so the 140 dp bottom padding is also
            // tinted with surfaceColor and the panel extends below the timer.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(surfaceColor, shape = RectangleShape)
                    .padding(bottom = 140.dp),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 40.dp, vertical = 12.dp)
                ) {
                    // Caps the seat-type block at 332 dp so its own 228 or 292 dp description
                    // width and 60 dp end padding fit inside it.
                    Box(modifier = Modifier.width(332.dp)) {
                        TicketSeatType(ticketUIItem, textColor)
                    }

                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                    )

                    HorizontalDivider(
                        thickness = DividerDefaults.Thickness,
                        color = Color.Black.copy(alpha = 0.3f)
                    )

                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(12.dp)
                    )

                    TicketSeatRow(ticketUIItem, textColor)

                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                    )

                    // The countdown receives the same inverted flag used for the text palette, and
                    // its completion closes the overlay exactly like the close button.
                    TicketsViewCountdownTimer(
                        isDarkBackground = isDark,
                        onFinished = { onDismiss() }
                    )
                }

                // Small block in the page background color laid over a corner of the panel
                Box(
                    modifier = Modifier
                        .size(60.dp, 40.dp)
                        .align(Alignment.BottomEnd)
                        .background(backgroundColor, shape = RectangleShape)
                )
            }
        }
    }
}

@Composable
fun TicketSeatType(
    ticketUIItem: TicketUIItem,
    textColor: Color
) {
    // Width for the description text: 228 dp for face-value tickets, 292 dp otherwise.
    val seatRowHorizontal = ticketUIItem.isFaceValue.let { isFaceValue ->
        if (isFaceValue) 228 else 292
    }
    // True for both null and empty descriptions; when true, the description line is skipped and
    // the type line takes the 14 dp top offset instead.
    val isTypeDescriptionNull = ticketUIItem.typeDescription.isNullOrEmpty()
    // True only for non-general-admission tickets with no type; a general-admission ticket always
    // yields false here.
    val isTypeNull = !ticketUIItem.isGeneralAdmission && ticketUIItem.type.isNullOrEmpty()
    Column(
        verticalArrangement = Arrangement.Center
    ) {
        val generalAdmission =
            stringResource(com.dranotix.tickets.R.string.tickets_ticket_details_general_admission)
        // Uses the localized reserved-seat string only when seatTypeString is exactly "RESERVED"
        // (case-sensitive). Any other value, such as the previews' "12345", falls back to the raw
        // type, or to an empty string when the type is null.
        val restrictedSeatTicket =
            if (ticketUIItem.seatTypeString == "RESERVED") {
                stringResource(com.dranotix.tickets.R.string.tickets_ticket_details_reserved_seat_ticket)
            } else {
                ticketUIItem.type ?: ""
            }
        // When isTypeNull holds, no type line follows, so the 14 dp offset moves onto the
        // description line to keep its vertical position.
        if (!isTypeDescriptionNull) {
            Text(
                modifier = Modifier
                    .width(seatRowHorizontal.dp)
                    .semantics {
                        // Screen readers announce the ticket type for this line, not the visible
                        // description text.
                        contentDescription = ticketUIItem.type ?: ""
                    }
                    .padding(top = if (isTypeNull) 14.dp else 0.dp),
                text = ticketUIItem.typeDescription.toTitleCase(),
                color = textColor,
                style = TicketsSDKTheme.typography.titleMedium
            )
        }
        // With a non-empty type, general-admission tickets show the localized general-admission
        // label and all others show restrictedSeatTicket, both title-cased. For example, the
        // preview's "Standard Ticket" with seatTypeString "12345" renders "Standard Ticket".
        if (!ticketUIItem.type.isNullOrEmpty()) {
            Text(
                modifier = Modifier
                    .padding(
                        top = if (isTypeDescriptionNull) {
                            14.dp
                        } else {
                            0.dp
                        },
                        end = 60.dp
                    ),
                text = if (ticketUIItem.isGeneralAdmission) {
                    generalAdmission.toTitleCase()
                } else {
                    restrictedSeatTicket.toTitleCase()
                },
                color = textColor,
                maxLines = 1,
                style = TicketsSDKTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal)
            )
        } else if (ticketUIItem.isGeneralAdmission) {
            Text(
                modifier = Modifier
                    .padding(
                        top = if (isTypeDescriptionNull) {
                            14.dp
                        } else {
                            0.dp
                        },
                        end = 60.dp
                    ),
                text = generalAdmission,
                color = textColor,
                maxLines = 1,
                style = TicketsSDKTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal)
            )
        }
    }
}

@Composable
fun TicketSeatRow(
    ticketUIItem: TicketUIItem,
    textColor: Color
) {
    // SpaceBetween spreads whichever columns are present. With a null row, the section stays at
    // the start and the seat moves to the end with nothing between them.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each column is emitted only when its value is non-null; an empty string still produces a
        // column with a blank value.
        ticketUIItem.section?.let { section ->
            TicketInfoColumn(
                columnAlignment = Alignment.Start,
                label = stringResource(com.dranotix.tickets.R.string.tickets_ticket_details_section),
                value = section,
                textColor = textColor
            )
        }
        ticketUIItem.row?.let { row ->
            TicketInfoColumn(
                columnAlignment = Alignment.CenterHorizontally,
                label = stringResource(com.dranotix.tickets.R.string.tickets_ticket_details_row),
                value = row,
                textColor = textColor
            )
        }
        ticketUIItem.seat?.let { seat ->
            TicketInfoColumn(
                columnAlignment = Alignment.End,
                label = stringResource(com.dranotix.tickets.R.string.tickets_ticket_details_seat),
                value = seat,
                textColor = textColor
            )
        }
    }
}

/**
 * Stacks a 12 sp label over a 22 sp value, both bottom-aligned, with the caller choosing the
 * horizontal alignment. The explicit fontSize and lineHeight arguments override the sizes in the
 * headingSmall style, whose remaining attributes still apply.
 */
@Composable
fun TicketInfoColumn(
    columnAlignment: Alignment.Horizontal,
    label: String,
    value: String,
    textColor: Color,
) {
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = columnAlignment
    ) {
        Text(
            text = label,
            color = textColor,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            style = TicketsSDKTheme.typography.headingSmall
        )
        Text(
            text = value,
            color = textColor,
            fontSize = 22.sp,
            lineHeight = 24.sp,
            style = TicketsSDKTheme.typography.headingSmall
        )
    }
}

/**
 * Each function carries two previews that differ only in the preview canvas color; the overlay
 * itself paints its own wayfinding background over that canvas.
 */
@Preview(
    name = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    name = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
fun WayFindingOverlayPreview() {
    // The light pink wayfinding color exercises the branch where the background is not dark.
    val ticketUIItem = TicketUIItem(
        id = "test id",
        daysToEvent = 0L,
        type = "Standard Ticket",
        typeDescription = "This is a standard ticket",
        venue = "Some Venue",
        section = "101",
        row = "A",
        seat = "1",
        entryGate = "Gate 1",
        isGeneralAdmission = false,
        wayFindingBackgroundColor = Color(0xFFFEB3B3),
        seatTypeString = "12345",
        totalTicketPrice = 1.0,
        delivery = TmxEventTicketsResponseBody.Delivery(),
        barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
        isFaceValue = true,
        venueDetails = null,
        vouchers = emptyList(),
        shouldShowLevelInfo = false,
        importantNotes = emptyList(),
        orderId = null,
        barcode = null,
        ticketPriceBreakdown = emptyList(),
        purchaseDate = null,
        terms = null,
        ticketTextLines = null,
        seatAttributes = null,
        identityEntryInfoUrl = null,
    )
    TicketsSDKTheme {
        WayFindingOverlay(ticketUIItem = ticketUIItem, {})
    }
}

@Preview(
    name = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    name = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
fun TicketWayFindingViewPreview() {
    // The deep blue wayfinding color exercises the dark-background path, with the dark arrow and
    // the other palette.
    val ticketUIItem = TicketUIItem(
        id = "test id",
        daysToEvent = 0L,
        type = "Standatd Ticket",
        typeDescription = "This is a standard ticket",
        venue = "Some Venue",
        section = "101",
        row = "A",
        seat = "1",
        entryGate = "Gate 1",
        isGeneralAdmission = false,
        wayFindingBackgroundColor = Color(0xFF00549E),
        seatTypeString = "12345",
        totalTicketPrice = 1.0,
        delivery = TmxEventTicketsResponseBody.Delivery(),
        barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
        isFaceValue = true,
        venueDetails = null,
        vouchers = emptyList(),
        shouldShowLevelInfo = false,
        importantNotes = emptyList(),
        orderId = null,
        barcode = null,
        ticketPriceBreakdown = emptyList(),
        purchaseDate = null,
        terms = null,
        ticketTextLines = null,
        seatAttributes = null,
        identityEntryInfoUrl = null,
    )
    TicketsSDKTheme {
        WayFindingOverlay(ticketUIItem = ticketUIItem, {})
    }
}

@Preview(
    name = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    name = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
fun TicketSeatTypePreview() {
    // Type and description are both set and the ticket is not general admission, so this renders
    // the description line followed by the title-cased type.
    val ticketUIItem = TicketUIItem(
        id = "test id",
        daysToEvent = 0L,
        type = "Standard Ticket",
        typeDescription = "This is a standard ticket",
        venue = "Some Venue",
        section = "101",
        row = "A",
        seat = "1",
        entryGate = "Gate 1",
        isGeneralAdmission = false,
        seatTypeString = "12345",
        totalTicketPrice = 1.0,
        delivery = TmxEventTicketsResponseBody.Delivery(),
        barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
        isFaceValue = true,
        venueDetails = null,
        vouchers = emptyList(),
        shouldShowLevelInfo = false,
        importantNotes = emptyList(),
        orderId = null,
        barcode = null,
        ticketPriceBreakdown = emptyList(),
        purchaseDate = null,
        terms = null,
        ticketTextLines = null,
        seatAttributes = null,
        identityEntryInfoUrl = null,
    )
    TicketsSDKTheme {
        TicketSeatType(ticketUIItem = ticketUIItem, textColor = Color.Black)
    }
}

@Preview(
    name = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    name = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000
)
@Composable
fun TicketSeatRowPreview() {
    // Section, row and seat are all non-null, so all three columns render in start, center and end
    // positions.
    val ticketUIItem = TicketUIItem(
        id = "test id",
        daysToEvent = 0L,
        type = "Standard Ticket",
        typeDescription = "This is a standard ticket",
        venue = "Some Venue",
        section = "101",
        row = "A",
        seat = "1",
        entryGate = "Gate 1",
        isGeneralAdmission = false,
        seatTypeString = "12345",
        totalTicketPrice = 1.0,
        delivery = TmxEventTicketsResponseBody.Delivery(),
        barcodeOrMessaging = BarcodeOrMessaging.BarCodeAvailableBeforeEvent,
        isFaceValue = true,
        venueDetails = null,
        vouchers = emptyList(),
        shouldShowLevelInfo = false,
        importantNotes = emptyList(),
        orderId = null,
        barcode = null,
        ticketPriceBreakdown = emptyList(),
        purchaseDate = null,
        terms = null,
        ticketTextLines = null,
        seatAttributes = null,
        identityEntryInfoUrl = null,
    )
    TicketsSDKTheme {
        TicketSeatRow(ticketUIItem = ticketUIItem, textColor = Color.Black)
    }
}

@Preview(
    name = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    name = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000
)
/**
 * Shows the bar with isDarkBackground false, the lighter 0.34-alpha track.
 */
@Composable
fun TicketsViewCountdownTimerPreview() {
    TicketsSDKTheme {
        TicketsViewCountdownTimer(isDarkBackground = false, onFinished = {})
    }
}

@Preview(
    name = "Light",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Preview(
    name = "Dark",
    showBackground = true,
    backgroundColor = 0xFF000000
)
/**
 * With Color.Unspecified as the text color, Text falls back to the color in its style, so this
 * preview shows the theme's default text color.
 */
@Composable
fun TicketInfoColumnPreview() {
    TicketsSDKTheme {
        TicketInfoColumn(
            columnAlignment = Alignment.CenterHorizontally,
            label = "label",
            value = "value",
            textColor = Color.Unspecified
        )
    }
}
