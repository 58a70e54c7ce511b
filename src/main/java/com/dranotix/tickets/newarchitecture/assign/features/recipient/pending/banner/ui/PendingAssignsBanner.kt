/*
 * Renders a full-width dark card that tells the user how many pending assigns are waiting, with a
 * tappable label that passes control back to the caller through goToPendingTransfers. The count
 * becomes a pluralized phrase, which is placed inside a message string. The composable holds no
 * state and draws only what it is given.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.Image
import com.dranotix.tickets.R
import androidx.compose.ui.layout.ContentScale

/**
 * itemsCount is shown as given, so a count of zero still draws the banner; callers decide whether
 * it appears at all.
 */
@Composable
fun PendingAssignsBanner(
    itemsCount: Int,
    goToPendingTransfers: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(ComposeColor.DarkGray),
        elevation = CardDefaults.cardElevation(2.dp),
        border = BorderStroke(1.dp, ComposeColor(Color.parseColor("#d6d6d6")))
    ) {
        // The row lays out the dot, spacer, message and action from left to right, centred
        // vertically inside 16dp padding.
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.notification_dot),
                contentDescription = "",
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(8.dp))

            // itemsCount is passed twice: first to choose the plural form, then as the format
            // argument. For 3, the current locale's form for 3 is filled with 3.
            val quantityText =
                LocalContext.current.resources.getQuantityString(
                    R.plurals.tickets_assign_tickets_count,
                    itemsCount,
                    itemsCount
                )
            // weight(1f) gives the message all the width the action label leaves free. This pushes
            // the label to the row's end and makes long messages wrap rather than squeeze it.
            Text(
                text = stringResource(
                    R.string.tickets_assign_pending_tickets_waiting_message,
                    quantityText
                ),
                color = ComposeColor.White,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            // Only this label is clickable, not the card, so taps elsewhere on the banner do
            // nothing.
            Text(
                text = stringResource(id = R.string.tickets_assign_view),
                color = ComposeColor.White,
                modifier = Modifier.clickable() {
                    goToPendingTransfers()
                },
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
