/*
 * Renders one event as a tappable card: an image with status overlays on top, then the event
 * title, a bar under the title and the venue line below. The status from
 * EventItemUI.getStatusLabelResources is used three ways. It turns the image gray, picks the bar
 * color and is the overlay label unless an external link replaces it. Past events are grayed out
 * and cannot be clicked. The title's measured layout feeds state that sizes the bar, so the bar
 * width is only correct after the first layout pass.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.StatusLabelResource
import com.dranotix.tickets.util.DateUtil

@Composable
fun EventCard(
    modifier: Modifier = Modifier,
    data: TmxEventListModel.EventInfo,
    onClick: () -> Unit
) {
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda below.
    val doubleTapTickets = stringResource(R.string.tickets_double_tap_tickets)

    // May be null. In that case there is no cancel state and no overlay label, unless the event
    // has an external link.
    val statusLabelResources = EventItemUI.getStatusLabelResources(data)

    val context = LocalContext.current
    // Only shown at 144 when the result is non-null and non-empty.
    val formattedDate = data.mEventDate.let {
        DateUtil.getFormattedDate(context, data.mEventDate, DateUtil.DateFormatType.DATE_FORMAT_V2)
    }
    // The city's own " - " separators become commas, so the venue "Arena" with the city "Austin -
    // TX" gives "Arena - Austin, TX". With no cityWithRegion, only the venue name is used.
    val venue = buildString {
        append(data.mEventVenue)
        data.cityWithRegion?.let {
            val cityWithSpace = it.replace(" - ", ", ")
            append(" - ")
            append(cityWithSpace)
        }
    }

    val placeholder = painterResource(id = R.drawable.tickets_placeholder_event_image)
    // A missing name becomes an empty string, which hides both the title and its bar at 163.
    val text = data.mEventName?.uppercase().orEmpty()
    val sourceSans = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )

    // Cancelled or past events show a grayscale image
    val cancelledOrPast = statusLabelResources?.isCancelled == true || data.mIsPastEvent
    // Null leaves the image in its own colors. A zero-saturation matrix strips all color from it.
    // The result goes to AsyncImage at 111.
    val colorFilter: ColorFilter? = if (!cancelledOrPast) {
        null
    } else {
        ColorMatrix().let {
            it.setToSaturation(0f)
            ColorFilter.colorMatrix(it)
        }
    }

    // The click handler is disabled for past events, so they still render but do nothing on tap.
    // The whole card exposes one content description.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
            .background(colorResource(id = R.color.tickets_obsidian))
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable(
                enabled = !data.mIsPastEvent,
                onClick = onClick
            )
            .semantics { contentDescription = doubleTapTickets }
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        ) {
            // The same placeholder covers loading, a failed load and a null image link (Coil's
            // fallback case).
            AsyncImage(
                model = data.mEventImageLink,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .align(Alignment.Center),
                placeholder = placeholder,
                error = placeholder,
                fallback = placeholder,
                contentScale = ContentScale.Crop,
                colorFilter = colorFilter
            )
            // An external link always wins over the computed status. A cancelled event with a link
            // therefore shows the third-party label, while its image stays gray because
            // colorFilter ignores the link.
            val overlayStatus = if (data.externalLink != null) {
                StatusLabelResource(R.string.tickets_third_party_event_overlay_text, R.color.tickets_neptune)
            } else {
                statusLabelResources
            }
            overlayStatus?.let { status ->
                EventStatusLabel(
                    modifier = Modifier.padding(8.dp),
                    eventStatus = status
                )
            }
            // Drawn in the top-end corner so it does not collide with the status label in the
            // top-start corner.
            if (data.mThirdPartyResale) {
                Image(
                    painter = painterResource(id = R.drawable.tickets_link_account_ticketmaster),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(24.dp)
                        .align(Alignment.TopEnd)
                )
            }
            if (!formattedDate.isNullOrEmpty()) {
                Text(
                    text = formattedDate.uppercase(),
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .background(colorResource(id = R.color.tickets_obsidian))
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = sourceSans,
                    textAlign = TextAlign.Center
                )
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        ) {
            if (text.isNotEmpty()) {
                // Starts at 0, so the first frame draws a zero-width bar. The onTextLayout
                // callback then writes the measured width, and that state change recomposes the
                // bar at its real size.
                var lastLineWidth by remember { mutableFloatStateOf(0f) }
                val density = LocalDensity.current
                // Only cancellation grays the bar. A past event that is not cancelled keeps it
                // white.
                val barColor = if (statusLabelResources?.isCancelled == true) {
                    colorResource(id = R.color.tickets_gray_7)
                } else {
                    colorResource(id = R.color.white)
                }
                Text(
                    text = text,
                    color = Color.White,
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = sourceSans,
                    letterSpacing = (-0.01).em,
                    lineHeight = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    onTextLayout = {
                        if (it.lineCount > 0) {
                            // The last line's extent in pixels, taken from the last line actually
                            // shown (at most 3, ellipsized). For example, a line running from 10
                            // px to 310 px gives 300 px, which at density 2 becomes a 150.dp bar.
                            lastLineWidth = it.getLineRight(it.lineCount - 1) - it.getLineLeft(it.lineCount - 1)
                        }
                    }
                )
                // Bar under the title, as wide as its last line
                Box(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .width(with(density) { lastLineWidth.toDp() })
                        .height(4.dp)
                        .background(barColor)
                )
            }
            // Receives the venue string built at 66.
            VenueInfo(venue, 2)
        }
    }
}
