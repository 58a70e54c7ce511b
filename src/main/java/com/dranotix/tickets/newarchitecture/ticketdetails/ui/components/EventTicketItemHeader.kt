/*
 * Draws a thin colored strip across the top of an event ticket. The strip takes its background and
 * foreground from the first that applies: a seat-map color, a face-value gradient, or the client's
 * primary color. The foreground colors either an uppercase face-value label or a tinted logo, and
 * the label wins when both flags are set. The preview functions render these flag combinations
 * inside TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.Log

import java.util.Locale

@Composable
fun EventTicketItemHeader(
    seatMapColor: Color?,
    shouldShowFaceValueTicket: Boolean,
    shouldShowTMentLogo: Boolean
) {
    Log.e("EventTicketHeader", "header show $shouldShowTMentLogo")

    // Read on every call but used only by the fallback branch, when there is no seat-map color and
    // no face-value flag.
    val defaultTheme = TicketsSDKSingleton.clientColors.primary
    // A non-null seatMapColor wins even when shouldShowFaceValueTicket is true, so such a ticket
    // gets a solid seat-map background but still shows the face-value label, colored by
    // toContrastingMonochrome.
    val (backgroundBrush: Brush, foregroundColor: Color) =
        if (seatMapColor != null) {
            Pair(
                SolidColor(seatMapColor),
                seatMapColor.toContrastingMonochrome()
            )
        } else if (shouldShowFaceValueTicket) {
            // These three stops form a left-to-right gradient, paired with white text.
            val color1 = Color(0xFFAC2DEE)
            val color2 = Color(0xFFD0006F)
            val color3 = Color(0xFFF33856)
            Pair(
                Brush.horizontalGradient(listOf(color1, color2, color3)),
                Color.White
            )
        } else {
            Pair(
                SolidColor(defaultTheme),
                TicketsSDKTheme.colors.onPrimary
            )
        }

    // Color is backed by its packed ULong, so Color(value) below rebuilds exactly foregroundColor.
    val value = foregroundColor.value
    // The strip is fixed at 17.dp high, and its content is centered, so a two-line label may not
    // fit the height.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(17.dp)
            .background(backgroundBrush)
    ) {

        // The label and the logo never show together. If both flags are false, the strip is an
        // empty colored bar.
        if (shouldShowFaceValueTicket) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = stringResource(R.string.tickets_ticket_details_face_value_ticket)
                    .uppercase(Locale.ROOT),
                color = Color(value),
                maxLines = 2,
                style = TicketsSDKTheme.typography.labelMedium.copy(
                    fontSize = 10.sp,
                    letterSpacing = 0.3.sp,
                    lineHeight = 10.sp,
                ),
            )
        } else if (shouldShowTMentLogo) {
            // The tint uses the same foreground as the label would, so the logo contrasts with
            // whichever background was chosen. A null contentDescription marks the logo as
            // decorative.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(9.dp),
                painter = painterResource(R.drawable.ic_presence_sdk_tm_logo),
                contentDescription = null,
                colorFilter = ColorFilter.tint(foregroundColor)
            )
        }

    }
}

/**
 * With no seat-map color and no face-value flag, this shows the logo on the client primary
 * background.
 */
@Preview
@Composable
fun EventTicketItemHeaderDefaultPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            seatMapColor = null,
            shouldShowFaceValueTicket = false,
            shouldShowTMentLogo = true,
        )
    }
}

@Preview
@Composable
fun EventTicketItemHeaderNotUseTMLogoPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            seatMapColor = null,
            shouldShowFaceValueTicket = false,
            shouldShowTMentLogo = false
        )
    }
}

@Preview
@Composable
fun EventTicketItemHeaderWayFindingPreview() {
    TicketsSDKTheme {
        // Shows the seat-map branch: a solid seat-map background with a contrasting logo tint.
        EventTicketItemHeader(
            seatMapColor = Color(0xFFFED304),
            shouldShowFaceValueTicket = false,
            shouldShowTMentLogo = true,
        )
    }
}

@Preview
@Composable
fun EventTicketItemHeaderFaceValuePreview() {
    TicketsSDKTheme {
        // The logo flag is true here, but only the face-value label appears, over the gradient.
        EventTicketItemHeader(
            seatMapColor = null,
            shouldShowFaceValueTicket = true,
            shouldShowTMentLogo = true
        )
    }
}

@Preview
@Composable
fun EventTicketItemHeaderClientPreview() {
    TicketsSDKTheme {
        EventTicketItemHeader(
            seatMapColor = null,
            shouldShowFaceValueTicket = false,
            shouldShowTMentLogo = true
        )
    }
}
