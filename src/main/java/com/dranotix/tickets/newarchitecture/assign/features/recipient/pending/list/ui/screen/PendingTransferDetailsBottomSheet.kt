/*
 * Renders the body of a bottom sheet that describes a pending ticket transfer invite and lets the
 * user dismiss or accept it. The public PendingTransferDetailsBottomSheet places the private
 * content composable inside the SDK's Koin context and passes it the invite and both callbacks
 * unchanged. The content builds its texts from the invite's sender, event, venue, date, ticket and
 * note fields. It reads the EventsViewModel UI state only to disable the accept button while
 * acceptance is loading. The callers' callbacks do the actual dismissing and accepting.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.R
import com.dranotix.tickets.di.TicketsSdkKoinContext
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext

/**
 * Lays out, top to bottom, the event image, a header with the ticket count and icon, the sender
 * line, the event name, the date and location line, a seat summary box, an optional note, and the
 * two action buttons.
 */
@Composable
private fun InviteDetailsContent(
    model: EventsViewModel,
    inviteItem: PendingTransferDetails.Invite,
    onDismiss: () -> Unit,
    onAcceptPendingTransfer: () -> Unit
) {
    // Collecting the state makes this composable recompose when pendingTransferAcceptanceState
    // changes, which is what re-enables or disables the accept button.
    val state by model.uiState.collectAsState()

    // Both texts first name the sender by email. They are declared as var so the full-name
    // variants below can replace them.
    var messageFrom =
        stringResource(R.string.tickets_bottom_sheet_sender_message, inviteItem.senderEmail.toString())

    var senderFrom = stringResource(
        R.string.tickets_bottom_sheet_pending_transfers,
        inviteItem.ticketCount.toString(),
        inviteItem.senderEmail.toString()
    )

    // The full name is used only when both first and last name are non-empty. With only a first
    // name, both texts keep the email form.
    if (!inviteItem.senderName.isNullOrEmpty() && !inviteItem.senderLastName.isNullOrEmpty()) {
        messageFrom = stringResource(
            R.string.tickets_bottom_sheet_sender_message_full,
            inviteItem.senderName,
            inviteItem.senderLastName
        )
        senderFrom = stringResource(
            R.string.tickets_bottom_sheet_pending_transfers,
            inviteItem.ticketCount.toString(),
            "${inviteItem.senderName} ${inviteItem.senderLastName}"
        )
    }

    val imagePlaceholder = painterResource(R.drawable.tickets_placeholder_event_image)

    // Only the first ticket's type is checked, so a mixed list shows the upsell icon only if that
    // first ticket is an Upsell.
    val event = inviteItem.tickets?.firstOrNull()
    val upsell = event?.mTicketType is TmxEventTicketsResponseBody.EventTicket.TicketType.Upsell

    KoinContext(context = TicketsSdkKoinContext.koin) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                AsyncImage(
                    model = inviteItem.eventImageUrl,
                    contentDescription = "",
                    modifier = Modifier.fillMaxWidth(),
                    placeholder = imagePlaceholder,
                    error = imagePlaceholder,
                    fallback = imagePlaceholder
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = stringResource(R.string.accept_transfer),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Row {
                        Text(
                            text = "${inviteItem.ticketCount}x",
                            style = MaterialTheme.typography.labelLarge
                        )
                        Icon(
                            painter = painterResource(if (upsell) R.drawable.ticket_upsell else R.drawable.ticket),
                            contentDescription = null,
                            modifier = Modifier.size(19.dp)
                        )
                    }
                }
                Text(text = senderFrom, style = MaterialTheme.typography.bodyMedium)
                Text(
                    text = inviteItem.eventName.toString(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The location joins the venue and city that are present, and the description
                // joins the display date with the location. For example, date "Fri 8 PM", venue
                // "Arena" and no city give "Fri 8 PM • Arena". If all three are null, the
                // description is null and an empty text is shown.
                val list = listOfNotNull(inviteItem.eventVenueName, inviteItem.eventCity)
                val location = if (list.isEmpty()) null else list.joinToString(" - ")
                val description = listOfNotNull(inviteItem.date?.mDisplayDateTime, location)
                    .let { elements -> if (elements.isEmpty()) null else elements.joinToString(" \u2022 ") }

                Text(text = description.orEmpty(), style = MaterialTheme.typography.bodyMedium)
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF2F2F2), RoundedCornerShape(8.dp))
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ticket),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Seat labels come from every ticket, but section and row come only from the
                    // first ticket. For example, two tickets in section A, row 3, seats 5 and 6
                    // read "Sec A, Row 3, Seat 5 - 6". A null ticket list leaves all three parts
                    // empty.
                    val section = inviteItem.tickets?.mapNotNull { it.mSeatLabel }?.joinToString(" - ") ?: ""
                    val sec = inviteItem.tickets?.firstOrNull()?.mSectionLabel ?: ""
                    val row = inviteItem.tickets?.firstOrNull()?.mRowLabel ?: ""
                    Text(
                        text = "Sec $sec, Row $row, Seat $section",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                // The note block, with its sender heading, appears only when the note is
                // non-empty. The heading uses messageFrom, which is the full-name form or the
                // email form chosen above.
                if (!inviteItem.note.isNullOrEmpty()) {
                    Text(
                        text = messageFrom,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Text(text = inviteItem.note.toString(), style = MaterialTheme.typography.bodyMedium)
                }
            }
            // Both buttons take weight 1f, so they split the row width equally after the 12 dp
            // gap.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The dismiss button only calls onDismiss. Closing the sheet is up to the caller.
                OutlinedButton(
                    onClick = { onDismiss() },
                    modifier = Modifier.weight(1f),
                    content = ComposableSingletonsPendingTransferDetailsBottomSheet.lambda_1
                )
                // The button is disabled only while acceptance is Loading, and every other state
                // enables it. Tapping it only calls the callback, so that callback has to start
                // the work that moves the state into Loading.
                Button(
                    onClick = { onAcceptPendingTransfer() },
                    modifier = Modifier.weight(1f),
                    enabled = state.pendingTransferAcceptanceState !is ContentState.Loading
                ) {
                    Text(text = stringResource(R.string.accept_transfer))
                }
            }
        }
    }
}

/**
 * Public entry point. When no EventsViewModel is passed, koinViewModel supplies one, and that
 * instance's UI state drives the accept button.
 */
@Composable
fun PendingTransferDetailsBottomSheet(
    eventsViewModel: EventsViewModel = koinViewModel(),
    pendingTransferDetails: PendingTransferDetails.Invite,
    onDismiss: () -> Unit,
    onAcceptPendingTransfer: () -> Unit
) {
    KoinContext(context = TicketsSdkKoinContext.koin) {
        // The trailing lambda forwards to onAcceptPendingTransfer, so accepting reaches the caller
        // through this wrapper and not directly.
        InviteDetailsContent(eventsViewModel, pendingTransferDetails, onDismiss) {
            onAcceptPendingTransfer()
        }
    }
}
