/*
 * Renders the recipient's pending ticket transfers as a scrollable column of tappable cards, under
 * a top bar with a close button. PendingTransfersAssignsScreen turns each PendingTransfer into
 * plain strings (event name, image URL, formatted date and venue text) and hands them to
 * PendingTransferCard, which never sees the domain type. Taps travel back up: a card's click
 * reports its PendingTransfer through onClickPendingTransfer, and the close icon calls onDismiss.
 * The screen keeps no state of its own, and the two preview functions only feed sample data to
 * these composables.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.DateUtil

/**
 * Stateless card whose text arrives already formatted from the caller; the whole card surface is
 * the click target through Card's onClick.
 */
@Composable
fun PendingTransferCard(
    eventTitle: String,
    imageUrl: String?,
    dateTime: String?,
    venue: String,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Coil shows the same placeholder drawable while loading, when the request fails, and
            // when imageUrl is null (fallback), so in each of those cases the 48 dp circle shows
            // that drawable. With contentDescription null, accessibility services treat the image
            // as decorative.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .placeholder(R.drawable.tickets_placeholder_event_image)
                    .error(R.drawable.tickets_placeholder_event_image)
                    .fallback(R.drawable.tickets_placeholder_event_image)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column the width left after the 48 dp image and 16 dp
            // spacer, so a long title wraps to at most two lines instead of running past the card
            // edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = eventTitle,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                // listOfNotNull can drop only dateTime, since venue is non-null: dateTime "Sun,
                // Oct 8" with venue "Tacoma Dome" reads "Sun, Oct 8 • Tacoma Dome", and a null
                // dateTime leaves just "Tacoma Dome".
                Text(
                    text = listOfNotNull(dateTime, venue).joinToString(" • "),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

@Preview
@Composable
fun PendingTransferCardPreview() {
    // imageUrl is null here, so the preview shows the fallback drawable.
    PendingTransferCard(
        eventTitle = "Morgan Wallen: One Night At A Time World Tour",
        imageUrl = null,
        dateTime = "Sun, Oct 8 • 7:00 PM",
        venue = "Tacoma Dome – Tacoma",
        onClick = {}
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PendingTransfersAssignsScreen(
    pendingTransfers: List<PendingTransfer>,
    onClickPendingTransfer: (PendingTransfer) -> Unit,
    onDismiss: () -> Unit
) {
    // Scaffold passes the top bar's height in innerPadding, and the list uses it as
    // contentPadding, so the first card starts below the bar while the list can still scroll under
    // it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsPendingTransferAssignsScreen.lambda_1,
                navigationIcon = {
                    IconButton(onClick = { onDismiss() }) {
                        // Tapping the close button only calls onDismiss; leaving the screen is up
                        // to the caller.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = TicketsSDKTheme.colors.onPrimary
                )
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            contentPadding = innerPadding,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One card per transfer, in list order. No key is given, so rows are identified by
            // their position in the list.
            items(pendingTransfers) { item ->
                val context = LocalContext.current
                // The card gets only strings, and the domain item is captured in the onClick
                // lambda and passed back whole. A missing eventDate reaches DateUtil as null. The
                // venue text becomes an empty string when both name and city are null.
                PendingTransferCard(
                    eventTitle = item.eventName,
                    imageUrl = item.imageUrl,
                    dateTime = DateUtil.getFormattedDate(context, item.eventDate?.toTmxEventDate()),
                    // Venue name and city, skipping whichever is missing
                    venue = listOfNotNull(item.venue?.name, item.venue?.city).joinToString(" – "),
                    onClick = { onClickPendingTransfer(item) }
                )
            }
        }
    }
}

@Composable
@Preview
fun PendingTransfersAssignsScreenPreview() {
    // One Invite and one Assign, so the preview covers both PendingTransfer subtypes in the same
    // list.
    PendingTransfersAssignsScreen(
        pendingTransfers = listOf(
            PendingTransfer.Invite("Alex Sample", "Blair Sample", "casey.sample@example.com","eam","consetetur","lacus","tellus", EventSource.HOST, PendingTransfer.Invite.AcceptedStatus.IDLE, "Drew Sample","curae","consequat", null, "El Dorado"),
            PendingTransfer.Assign("vivendo","tristique",7859,"arcu", "https://www.google.com/#q=an","populo","Emery Sample","Springfield", EventSource.HOST, null)
        ),
        onClickPendingTransfer = {},
        onDismiss = {}
    )
}
