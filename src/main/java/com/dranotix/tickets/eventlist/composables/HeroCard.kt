/*
 * Renders a hero card for one event: a blurred, half-transparent copy of the event image fills the
 * background, and a header row and a clickable ticket card sit on top of it. At the top of each
 * composition the code derives display values from the EventInfo: the venue line, the status
 * badge, the formatted date, the time to start and whether an external link exists. That one
 * external-link flag picks the CTA text, the overlay label, the divider and the CTA's
 * dark-background mode. The calendar icon calls onAddToCalendarClick, and both the card and its
 * CTA call onViewTicketsClick.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.util.DateUtil
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 24 h × 60 min × 60 s × 1000 ms; the threshold that separates an upcoming event from one starting
 * within a day.
 */
private const val ONE_DAY_MILLIS = 86_400_000L

/**
 * Stateless apart from the remembered title-underline width. All event data comes from data, and
 * all user actions leave through the two callbacks, so the caller owns navigation and calendar
 * handling.
 */
@Composable
fun HeroCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onViewTicketsClick: () -> Unit,
    onAddToCalendarClick: () -> Unit
) {
    val context = LocalContext.current
    // Yields the venue name alone, or "venue - cityWithRegion" when a city/region value is
    // present; VenueInfo below shows it on a single line.
    val venueInfo = buildString {
        append(data.mEventVenue)
        data.cityWithRegion?.let {
            append(" - ")
            append(it)
        }
    }
    // Default badge for the image overlay; it is used only when the event has no external link,
    // and it may be null, in which case no label is drawn.
    val additionalBadges =
        EventItemUI.getStatusLabelResources(data)

    val eventDate = DateUtil.getFormattedDate(context, data.mEventDate, DateUtil.DateFormatType.DATE_FORMAT_V2)
    val placeholderGradientPainter = painterResource(R.drawable.tickets_placeholder_event_image)
    // Compared against ONE_DAY_MILLIS and reused for the day counter. Any value of one day or
    // less, including zero or negative, selects the hero header and hides the counter.
    val millisToEventStart = DateUtil.getMillisToEventStart(data.mEventDate)
    // Strictly greater: exactly 86,400,000 ms still counts as within a day.
    val isNextEvent = millisToEventStart > ONE_DAY_MILLIS

    // Computed once so the CTA label, the divider and the CTA styling below stay in step with each
    // other.
    val hasExternalLink = data.externalLink != null

    val ctaStringId = if (hasExternalLink) {
        R.string.tickets_event_view_third_party_tickets_text
    } else {
        R.string.tickets_event_view_tickets
    }

    // Regular and bold weights from the same family, so the date and title can pick a weight and
    // resolve to the matching bundled font file.
    val customFontFamily = FontFamily(
        Font(
            R.font.source_sans_3_regular,
            FontWeight.Normal
        ),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )

    val headerText = if (isNextEvent) {
        stringResource(R.string.tickets_event_next_event_title)
    } else {
        stringResource(R.string.tickets_hero_event_header)
    }

    // IntrinsicSize.Min gives the box the minimum intrinsic height of its content, and the
    // backdrop image's fillMaxSize then stretches to that height.
    Box(
        modifier = modifier
            .background(colorResource(R.color.black_medium_card))
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
    ) {
        // Blurred, dimmed event image as the card backdrop
        AsyncImage(
            model = data.mEventImageLink,
            contentDescription = null,
            modifier = Modifier
                .blur(15.dp, BlurredEdgeTreatment(RectangleShape))
                .fillMaxSize()
                .alpha(0.5f),
            placeholder = placeholderGradientPainter,
            error = placeholderGradientPainter,
            fallback = placeholderGradientPainter,
            contentScale = ContentScale.Crop
        )

        // Horizontal and top padding only; the ticket card supplies its own bottom spacing.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp)
        ) {
            // SpaceBetween pushes the header text group to the start and the calendar icon to the
            // end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Row {
                    //Header container
                    Text(
                        text = headerText,
                        color = colorResource(R.color.white),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.02.em,
                        lineHeight = 24.sp
                    )

                    //Subtitle container
                    if (isNextEvent) {
                        // toDays truncates, so 3.9 days (about 337,000,000 ms) shows as 3. Because
                        // this branch requires more than one day, the count is at least 1.
                        Text(
                            text = stringResource(
                                R.string.event_counter_days,
                                TimeUnit.MILLISECONDS.toDays(millisToEventStart)
                            ),
                            color = colorResource(R.color.white),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 0.02.em,
                            lineHeight = 24.sp
                        )
                    }
                }
                // The icon itself is the tap target, with clickable on a 24dp box. The
                // accessibility label names the event, falling back to a default title when
                // mEventName is null.
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar_add),
                    contentDescription = stringResource(
                        id = R.string.add_to_calendar_content_description,
                        data.mEventName ?: stringResource(id = R.string.title_event_default)
                    ),
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onAddToCalendarClick() },
                    tint = Color.White
                )
            }

            // Ticket Card
            Card(
                onClick = onViewTicketsClick,
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                shape = RectangleShape,
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                // The cosmos background also fills the space behind the date chip, so the chip
                // blends into the card body below the image.
                Column(
                    modifier = Modifier
                        .background(colorResource(R.color.tickets_cosmos))
                        .fillMaxWidth()
                ) {
                    // Hero Image
                    Box(
                        modifier = modifier
                            .fillMaxWidth()
                            .aspectRatio(16f / 9f)
                    ) {
                        // Drawn first so the status label, vendor logo and date chip, declared
                        // later in the same Box, paint on top of it. It shares the placeholder
                        // painter with the backdrop for loading, error and null-model cases.
                        AsyncImage(
                            model = data.mEventImageLink,
                            contentDescription = null,
                            modifier = Modifier
                                .matchParentSize()
                                .align(Alignment.Center),
                            placeholder = placeholderGradientPainter,
                            error = placeholderGradientPainter,
                            fallback = placeholderGradientPainter,
                            contentScale = ContentScale.Crop
                        )
                        // An external link always replaces the computed badge with the third-party
                        // label, even when additionalBadges is non-null.
                        val statusLabel = if (data.externalLink != null) {
                            StatusLabelResource(
                                R.string.tickets_third_party_event_overlay_text,
                                R.color.tickets_neptune
                            )
                        } else {
                            additionalBadges
                        }
                        // No label is drawn when there is no external link and additionalBadges is
                        // null.
                        statusLabel?.let {
                            EventStatusLabel(
                                modifier = Modifier.padding(8.dp),
                                eventStatus = it
                            )
                        }
                        // Independent of the status label; the logo sits in the top-end corner
                        // while the label keeps the default top-start alignment.
                        if (data.mThirdPartyResale) {
                            Image(
                                painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                                contentDescription = "Vendor Logo",
                                modifier = Modifier
                                    .padding(8.dp)
                                    .size(24.dp)
                                    .align(Alignment.TopEnd)
                            )
                        }
                        //Date container
                        if (!eventDate.isNullOrEmpty()) {
                            // Shown only when DateUtil returned a non-empty string. Locale.ROOT
                            // keeps the uppercase mapping the same on every device locale.
                            Text(
                                text = eventDate.uppercase(Locale.ROOT),
                                modifier = Modifier
                                    .align(Alignment.BottomStart)
                                    .background(colorResource(R.color.tickets_cosmos))
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 8.dp),
                                color = Color.White,
                                fontFamily = customFontFamily,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    //Title Container
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(vertical = 8.dp)
                    ) {
                        // Starts at 0, so on the first frame the underline has zero width. The
                        // onTextLayout callback then writes the real value, and Compose recomposes
                        // the underline with it.
                        var lastLineWidth by remember { mutableFloatStateOf(0f) }
                        // Needed to turn the pixel width reported by text layout into dp for the
                        // underline. For example, 300 px at density 2.0 gives 150dp.
                        val density = LocalDensity.current
                        // A null name becomes an empty title; the underline then takes whatever
                        // width layout reports for that single empty line.
                        val eventName = data.mEventName?.uppercase(Locale.ROOT) ?: ""
                        // With maxLines = 3 and ellipsis, the measured last line is the last
                        // visible line, so the underline matches what is shown, not the full name.
                        Text(
                            text = eventName,
                            color = Color.White,
                            fontFamily = customFontFamily,
                            fontSize = 44.sp,
                            lineHeight = 41.sp,
                            letterSpacing = (-0.01).em,
                            fontWeight = FontWeight.ExtraBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                            onTextLayout = { textLayoutResult ->
                                var lastLine = textLayoutResult.lineCount
                                if (lastLine > 0) {
                                    // lineCount is a count, and the line APIs take a zero-based
                                    // index, so three lines give index 2. The lineCount > 0 guard
                                    // keeps the index from going negative.
                                    lastLine--
                                    lastLineWidth = textLayoutResult.getLineRight(lastLine) -
                                            textLayoutResult.getLineLeft(lastLine)
                                }
                            }
                        )

                        // Underline as wide as the title's last line
                        Box(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .width(with(density) { lastLineWidth.toDp() })
                                .height(4.dp)
                                .background(TicketsSDKTheme.colors.primary)
                        )

                        // Location container
                        VenueInfo(formattedEventVenue = venueInfo, venueLinesCount = 1)
                    }

                    // The divider appears only in the external-link layout, separating the title
                    // block from the CTA styled for a dark background.
                    if (hasExternalLink) {
                        Divider(
                            thickness = 1.dp,
                            color = colorResource(R.color.tickets_gray_divider)
                        )
                    }

                    // Uses the same onViewTicketsClick as the Card's onClick, so a tap on the CTA
                    // or elsewhere on the card leads to the same action. ctaStringId switches the
                    // label to the third-party text when an external link exists.
                    TicketsCTA(
                        isDarkBackground = hasExternalLink,
                        viewTicketCtaText = ctaStringId,
                        onViewTicketsClick = onViewTicketsClick
                    )
                }
            }
        }
    }
}
