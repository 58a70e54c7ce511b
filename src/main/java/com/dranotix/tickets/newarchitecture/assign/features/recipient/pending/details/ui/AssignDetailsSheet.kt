/*
 * Renders a full-screen sheet for one pending assignment: an event image fills the top, and a
 * padded panel below it shows a heading, a ticket count, the event title and description, a
 * learn-more card, a card of pending tickets and a pair of cancel/confirm buttons. All displayed
 * data comes from the passed `PendingTransferDetails.Assign`, and the composables keep no state of
 * their own. Every user action is passed back to the caller through the `onCancel`, `onConfirm`
 * and `onLearnMore` callbacks. `PendingTicketItem` is a separate composable for a single ticket
 * row: an icon beside a title and a status line.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import imageloading.rememberUrlPainter

/**
 * Callers supply the navigation and transfer actions as lambdas, so the sheet itself only lays out
 * the data and forwards clicks; `modifier` is applied to the outer column only.
 */
@Composable
internal fun AssignDetailsSheet(
    assignDetails: PendingTransferDetails.Assign,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onLearnMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved once per composition and handed to `PendingTicketsColumn` as its fallback status
    // text; the alternate flag picks the guest string, otherwise the dependant string is used.
    val defaultStatusText = stringResource(
        if (assignDetails.shouldUseAlternateDependentMessage) {
            R.string.tickets_assign_guest_generic
        } else {
            R.string.tickets_assign_dependant_generic
        }
    )

    // The outer column is forced to fill its container, so the image box and the panel below it
    // always split the full available height between them.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Because this box is the only weighted child, the column first measures the unweighted
        // panel and then gives the box whatever height is left, so a taller panel shrinks the
        // image and never the panel.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // Remote event image, falling back to the bundled placeholder
            Image(
                painter = rememberUrlPainter(
                    assignDetails.eventImageUrl,
                    painterResource(R.drawable.tickets_placeholder_event_image)
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        //top compose
        ConstraintLayout(modifier = Modifier.padding(12.dp).fillMaxWidth()) {
            // Each reference names one child of this layout; a child's position comes only from
            // the links in its `constrainAs` block, not from the order of the calls.
            val (
                title,
                counterText,
                counterIcon,
                eventTitle,
                eventDescription,
                learnMoreCard,
                ticketsCard,
                buttonsRow) = createRefs()
            // The heading is pinned to the top-start corner and is the anchor for the counter row
            // and the event title below it.
            Text(
                text = stringResource(R.string.tickets_assign_accept_assigned_tickets),
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // The count is the size of the `tickets` list with an "x" suffix, so three tickets
            // show "3x"; its end is attached to the icon's start so it sits just left of the icon,
            // vertically centred on it.
            Text(
                text = assignDetails.tickets.size.toString() + "x",
                modifier = Modifier.constrainAs(counterText) {
                    top.linkTo(counterIcon.top)
                    bottom.linkTo(counterIcon.bottom)
                    end.linkTo(counterIcon.start)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )
            // The icon is centred vertically on the heading and pinned to the parent's end,
            // putting the count-and-icon pair at the right edge of the heading row.
            Image(
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                modifier = Modifier
                    .constrainAs(counterIcon) {
                        top.linkTo(title.top)
                        bottom.linkTo(title.bottom)
                        end.linkTo(parent.end)
                    }
                    .size(20.dp),
                contentScale = ContentScale.Crop
            )

            //bottom section
            Text(
                text = assignDetails.eventTitle,
                modifier = Modifier.constrainAs(eventTitle) {
                    // The 8 dp margin separates the event title from the heading; the description
                    // below follows the title with no margin and shares its start edge.
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )

            Text(
                text = assignDetails.eventDescription,
                modifier = Modifier.constrainAs(eventDescription) {
                    top.linkTo(eventTitle.bottom)
                    start.linkTo(eventTitle.start)
                },
                color = Color(android.graphics.Color.parseColor("#302f30")),
                style = MaterialTheme.typography.bodyMedium
            )

            // The learn-more card spans the full width under the description; its content and
            // click handling come from `LearnMoreCard`, which receives `onLearnMore`.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(learnMoreCard) {
                        top.linkTo(eventDescription.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                    },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#646464")))
            ) {
                LearnMoreCard(onLearnMore)
            }

            // This padding sits outside the constraint, so it adds the 8 dp gap between this card
            // and the learn-more card.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .constrainAs(ticketsCard) {
                        top.linkTo(learnMoreCard.bottom)
                        start.linkTo(parent.start)
                    },
                shape = RoundedCornerShape(3.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
            ) {
                PendingTicketsColumn(assignDetails, defaultStatusText)
            }

            // Both buttons have weight 1f, so after the 8 dp spacer is subtracted they split the
            // row into two equal halves.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(buttonsRow) {
                        top.linkTo(ticketsCard.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The outline and the confirm button's fill both use `AssignTheme.colors.primary`,
                // which keeps the two actions the same colour.
                OutlinedButton(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(
                        1.dp,
                        AssignTheme.colors.primary
                    )
                ) {
                    NotNowLabel()
                }
                Spacer(modifier = Modifier.width(8.dp))
                Button(
                    onClick = { onConfirm() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primary
                    )
                ) {
                    AcceptLabel()
                }
            }
        }
    }
}

/**
 * Lays out one ticket row; the caller supplies both strings as given, and this composable does no
 * formatting or fallback of its own.
 */
@Composable
fun PendingTicketItem(titleText : String, statusText : String) {
    ConstraintLayout(modifier = Modifier.padding(8.dp).fillMaxWidth()) {
        val (
            counterIcon,
            eventTitle,
            eventDescription) = createRefs()
        // The icon's top is tied to the title's top and its bottom to the status line's bottom, so
        // the 20 dp icon is centred on the two-line text block.
        Image(
            painter = painterResource(R.drawable.ticket),
            contentDescription = "",
            modifier = Modifier.constrainAs(counterIcon) {
                top.linkTo(eventTitle.top)
                bottom.linkTo(eventDescription.bottom)
                start.linkTo(parent.start)
            }.size(20.dp),
            contentScale = ContentScale.Fit
        )
        //bottom section
        Text(
            text = titleText,
            modifier = Modifier.constrainAs(eventTitle) {
                // The title starts 8 dp after the icon, and the status line below aligns to the
                // title's start, so both text lines share one left edge.
                top.linkTo(parent.top)
                start.linkTo(counterIcon.end, margin = 8.dp)
                bottom.linkTo(eventDescription.top)
            },
            color = Color(android.graphics.Color.parseColor("#121212")),
            style = MaterialTheme.typography.titleSmall
        )
        // The status line uses a lighter grey and a smaller style than the title, so the two lines
        // read as heading and detail.
        Text(
            text = statusText,
            modifier = Modifier.constrainAs(eventDescription) {
                top.linkTo(eventTitle.bottom)
                start.linkTo(eventTitle.start)
            },
            color = Color(android.graphics.Color.parseColor("#646464")),
            style = MaterialTheme.typography.bodySmall
        )
    }
}
