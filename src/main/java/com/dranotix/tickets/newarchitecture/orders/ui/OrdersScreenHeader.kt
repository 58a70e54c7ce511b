/*
 * Builds the header of an orders screen in Compose, with a hero image, an optional surtitle, a
 * title block showing the subtitle and ticket count, and an optional full-width view-tickets
 * button. OrdersScreenHeader passes its inputs to private helpers and to SubtitleRow and holds no
 * state. Taps reach the caller only through the onViewTicketsClick lambda. Colors, spacings and
 * type come from TicketsSDKTheme, so every call must run inside that theme, as the preview
 * functions do.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun OrdersScreenHeader(
    imageUrl: String,
    surtitle: String?,
    title: String,
    subtitle: String,
    ticketCount: Int,
    hideViewTicketsButton: Boolean,
    modifier: Modifier = Modifier,
    onViewTicketsClick: () -> Unit,
) {
    // The caller's modifier is applied only to this outer Box, so any size or padding the caller
    // passes wraps the whole header.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            HeaderImageWithSurtitle(
                imageUrl = imageUrl,
                surtitle = surtitle?.uppercase()
            )
            // The horizontal medium padding here comes before the inner background, so the dark
            // title block is inset by medium from both edges, matching the surtitle label's inset.
            Column(
                modifier = Modifier
                    .background(color = TicketsSDKTheme.colors.surface)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            ) {
                Column(
                    modifier = Modifier
                        .background(color = TicketsSDKTheme.colors.forceDark().surfaceContainer)
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xsmall,
                            end = TicketsSDKTheme.spacings.medium
                        )
                ) {
                    // The title is uppercased on every render, whatever case the caller passes.
                    Text(
                        text = title.uppercase(),
                        color = TicketsSDKTheme.colors.forceDark().onSurface,
                        style = TicketsSDKTheme.typography.displayXSmall
                    )
                    SubtitleRow(
                        subtitle = subtitle,
                        ticketCount = ticketCount
                    )
                }
                // The button is drawn only when hideViewTicketsButton is false; otherwise the
                // header ends at the title block.
                if (!hideViewTicketsButton) {
                    ViewTicketsButton(onViewTicketsClick)
                }
            }
        }
    }
}

/**
 * Stacks the surtitle label over the bottom-start corner of the image, because both are children
 * of the same Box.
 */
@Composable
private fun HeaderImageWithSurtitle(imageUrl: String, surtitle: String?) {
    Box {
        // The same placeholder drawable serves as the placeholder, error and fallback painter.
        // With FillWidth and fillMaxWidth the image spans the width, and its height follows the
        // image's aspect ratio.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
            error = painterResource(R.drawable.tickets_placeholder_event_image),
            fallback = painterResource(R.drawable.tickets_placeholder_event_image),
            contentScale = ContentScale.FillWidth
        )
        // With a null surtitle the Box holds only the image. Modifier order matters below: the
        // first padding insets the label by medium from the left, then the background is drawn,
        // then the inner padding adds space inside it.
        surtitle?.let {
            Text(
                text = surtitle,
                style = TicketsSDKTheme.typography.labelMedium,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(color = TicketsSDKTheme.colors.forceDark().surfaceContainer)
                    .padding(
                        top = TicketsSDKTheme.spacings.xsmall,
                        start = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium
                    ),
                color = TicketsSDKTheme.colors.forceDark().onSurface
            )
        }
    }
}

/**
 * Lays out the subtitle at the start and a tinted icon with the formatted ticket count at the end
 * of one full-width row.
 */
@Composable
fun SubtitleRow(subtitle: String, ticketCount: Int) {
    Row(
        modifier = Modifier
            .padding(top = 2.dp, bottom = TicketsSDKTheme.spacings.medium)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = subtitle,
            style = TicketsSDKTheme.typography.bodySmall,
            color = TicketsSDKTheme.colors.forceDark().onSurface
        )
        // The weighted Spacer takes the row's leftover width, pushing the icon and count to the
        // end edge however long the subtitle is.
        Spacer(modifier = Modifier.weight(1f))
        // The 20 dp size includes the xxsmall end padding, so the drawn icon is slightly smaller
        // than 20 dp and has a gap before the count.
        Image(
            painter = painterResource(R.drawable.pair),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .padding(end = TicketsSDKTheme.spacings.xxsmall),
            colorFilter = ColorFilter.tint(
                TicketsSDKTheme.colors.forceDark().onSurface
            )
        )
        // ticketCount is passed as the format argument of amount_string, so a count of 2 is
        // formatted into that resource's text.
        Text(
            text = stringResource(R.string.amount_string, ticketCount),
            style = TicketsSDKTheme.typography.labelMedium,
            color = TicketsSDKTheme.colors.forceDark().onSurface,
        )
    }
}

/**
 * Full-width bar in the primary color with a barcode icon and label centered; it is the only place
 * that calls onViewTicketsClick.
 */
@Composable
private fun ViewTicketsButton(onViewTicketsClick: () -> Unit) {
    // clickable comes after fillMaxWidth, so the whole width of the bar responds to taps, not just
    // the icon and text.
    Row(
        modifier = Modifier
            .background(color = TicketsSDKTheme.colors.primary)
            .fillMaxWidth()
            .clickable { onViewTicketsClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = Icons.barcode,
            contentDescription = null,
            modifier = Modifier.padding(
                top = TicketsSDKTheme.spacings.small,
                end = TicketsSDKTheme.spacings.xsmall,
                bottom = TicketsSDKTheme.spacings.small
            ),
            tint = TicketsSDKTheme.colors.onPrimary
        )
        Text(
            text = stringResource(R.string.view_tickets_button_text),
            style = TicketsSDKTheme.typography.headingSmall,
            color = TicketsSDKTheme.colors.onPrimary,
            modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small)
        )
    }
}

/**
 * Renders the header inside TicketsSDKTheme with fixed sample values, the button shown and a count
 * of 2.
 */
@Composable
fun OrdersScreenHeaderPreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "none",
            surtitle = "New",
            title = "Artist Name",
            subtitle = "Sublabel",
            hideViewTicketsButton = false,
            ticketCount = 2,
            onViewTicketsClick = {}
        )
    }
}

/**
 * Renders the header inside TicketsSDKTheme with fixed sample values.
 */
@Composable
fun OrdersScreenHeaderWithoutDatePreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "none",
            surtitle = "New",
            title = "Artist Name",
            subtitle = "Sublabel",
            hideViewTicketsButton = false,
            ticketCount = 2,
            onViewTicketsClick = {}
        )
    }
}

/**
 * Renders the header inside TicketsSDKTheme with fixed sample values.
 */
@Composable
fun OrdersScreenHeaderDarkModePreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "none",
            surtitle = "New",
            title = "Artist Name",
            subtitle = "Sublabel",
            hideViewTicketsButton = false,
            ticketCount = 2,
            onViewTicketsClick = {}
        )
    }
}
