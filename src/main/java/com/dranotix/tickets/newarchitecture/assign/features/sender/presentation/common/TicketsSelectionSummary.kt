/*
 * Renders a white bordered card that summarizes a ticket selection. The card shows one row for the
 * main ticket, or a placeholder row when there is none, followed by one row per dependent ticket.
 * Each row is drawn by the private TicketItem, which places an icon, a title, an optional subtitle
 * and an optional divider in a ConstraintLayout. A ticket's isAttended flag picks its colors,
 * subtitle and icon. For unattended tickets, the caller's default subtitles are shown in
 * uppercase.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * A null mainTicket still produces the placeholder row, so the card always has at least one row. A
 * null or empty dependantTickets adds nothing after that row.
 */
@Composable
internal fun TicketsSelectionSummary(
    mainTicket: Ticket?,
    dependantTickets: List<Ticket>?,
    defaultMainSubtitle: String?,
    defaultDependentSubtitle: String,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color("#d6d6d6".toColorInt())),
    ) {
        Column(
            modifier = Modifier.padding(
                start = 8.dp,
                end = 8.dp,
                top = 12.dp,
                bottom = 12.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Attended tickets get a grey title, the scanned-at-venue label and a barcode icon.
            // Others get a darker title, the uppercased default subtitle and a tick icon. If
            // defaultMainSubtitle is null, the subtitle is null too, and TicketItem lays out the
            // title alone.
            if (mainTicket != null) {
                TicketItem(
                    titleText = mainTicket.title,
                    titleColor = Color(
                        if (mainTicket.isAttended) "#646464".toColorInt()
                        else "#121212".toColorInt()
                    ),
                    subtitle = if (mainTicket.isAttended) stringResource(R.string.tickets_assign_scanned_venue)
                    else defaultMainSubtitle?.uppercase(),
                    subtitleColor = Color(
                        if (mainTicket.isAttended) "#999999".toColorInt()
                        else "#646464".toColorInt()
                    ),
                    icon = if (mainTicket.isAttended) painterResource(R.drawable.barcode)
                    else painterResource(R.drawable.tick),
                    showBottomDivider = !dependantTickets.isNullOrEmpty()
                )
            } else {
                // The placeholder row has no subtitle, so TicketItem gives its title an 8dp margin
                // above and below. It never draws a divider.
                TicketItem(
                    titleText = stringResource(R.string.tickets_group_assign_step2_no_tickets_assigned),
                    titleColor = Color("#646464".toColorInt()),
                    subtitle = null,
                    subtitleColor = null,
                    icon = painterResource(R.drawable.ticket),
                    showBottomDivider = false
                )
            }
            // The takeIf lets the loop run only when the list has at least one ticket. With 3
            // tickets, indices 0 and 1 get a divider and index 2 (size - 1) does not, so no line
            // sits against the card's bottom edge.
            dependantTickets.takeIf { !it.isNullOrEmpty() }?.let { tickets ->
                tickets.forEachIndexed { index, ticket ->
                    TicketItem(
                        titleText = ticket.title,
                        titleColor = Color(
                            if (ticket.isAttended) "#646464".toColorInt()
                            else "#121212".toColorInt()
                        ),
                        subtitle = if (ticket.isAttended) stringResource(R.string.tickets_assign_scanned_venue)
                        else defaultDependentSubtitle.uppercase(),
                        subtitleColor = Color(
                            if (ticket.isAttended) "#999999".toColorInt()
                            else "#646464".toColorInt()
                        ),
                        icon = if (ticket.isAttended) painterResource(R.drawable.barcode)
                        else painterResource(R.drawable.tick),
                        showBottomDivider = index < tickets.size - 1
                    )
                }
            }
        }
    }
}

/**
 * A subtitle counts as present only when it is neither null nor blank. This one test steers the
 * icon, title and divider constraints, so each of those checks must match the test before the
 * subtitle Text is composed.
 */
@Composable
private fun TicketItem(
    titleText: String,
    titleColor: Color,
    subtitle: String?,
    subtitleColor: Color?,
    icon: Painter,
    showBottomDivider: Boolean

) {
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth(),
    ) {

        val (iconView, titleView, subtitleView, dividerView) = createRefs()

        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(iconView) {
                    top.linkTo(titleView.top)
                    // The icon stretches from the title's top to the bottom of the last text line,
                    // so it is centered against the whole text block rather than the title alone.
                    bottom.linkTo(if (!subtitle.isNullOrBlank()) subtitleView.bottom else titleView.bottom)
                    start.linkTo(parent.start)
                }
                .size(20.dp),
            contentScale = ContentScale.Inside,
        )

        Text(
            text = titleText,
            modifier = Modifier.constrainAs(titleView) {
                start.linkTo(iconView.end, margin = 10.dp)
                // Without a subtitle, the title carries 8dp margins on both sides. With a
                // subtitle, both margins are zero, and the spacing comes from the subtitle's and
                // divider's own constraints.
                top.linkTo(parent.top, margin = if (!subtitle.isNullOrBlank()) 0.dp else 8.dp)
                bottom.linkTo(
                    if (!subtitle.isNullOrBlank()) subtitleView.top
                    else if (showBottomDivider) dividerView.top
                    else parent.bottom,
                    margin = if (!subtitle.isNullOrBlank()) 0.dp else 8.dp,
                )
            },
            color = titleColor,
            style = MaterialTheme.typography.titleSmall,
        )

        // The subtitle's color falls back to white when subtitleColor is null.
        subtitle.takeIf { !it.isNullOrBlank() }?.let {
            Text(
                text = it,
                modifier = Modifier.constrainAs(subtitleView) {
                    top.linkTo(titleView.bottom)
                    start.linkTo(titleView.start)
                    // The 8dp bottom margin applies only when a divider follows. Otherwise the
                    // subtitle sits directly on the parent's bottom edge.
                    bottom.linkTo(
                        if (showBottomDivider) dividerView.top else parent.bottom,
                        margin = if (showBottomDivider) 8.dp else 0.dp,
                    )
                },
                color = subtitleColor ?: Color.White,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // The divider starts at the title's start, so it is indented past the icon, and it ends
        // 4dp short of the parent's end. Dimension.fillToConstraints stretches it between those
        // two anchors.
        if (showBottomDivider) {
            Divider(modifier = Modifier.constrainAs(dividerView) {
                top.linkTo(
                    if (!subtitle.isNullOrBlank()) subtitleView.bottom
                    else titleView.bottom,
                    margin = 8.dp
                )
                start.linkTo(titleView.start)
                end.linkTo(parent.end, margin = 4.dp)
                bottom.linkTo(parent.bottom)
                // Constrain divider width
                width = Dimension.fillToConstraints

            }, color = Color("#ebebeb".toColorInt()))
        }
    }
}

/**
 * This preview shows a single row with a subtitle and a divider, using fixed sample text and
 * colors.
 */
@Composable
@Preview
fun TicketItemTest() {
    TicketItem(
        titleText = "Sec 100, Row J, Seat 9",
        titleColor = Color("#121212".toColorInt()),
        subtitle = "YOUR TICKET",
        subtitleColor = Color("#646464".toColorInt()),
        icon = painterResource(R.drawable.tick),
        showBottomDivider = true
    )
}
