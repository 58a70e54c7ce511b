/*
 * Lays out the body of the no-tickets card as one padded row: a small icon, a fixed gap, then the
 * no-tickets-available message. It is typed ColumnScope.() -> Unit so it can be passed straight to
 * a Card as its content.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Content inside no ticket card
 * */
val noTicketsAvailableCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Crop scales the drawable to fill the 24dp square and cuts off whatever
        // falls outside it, instead of letterboxing.
        Image(
            painter = painterResource(id = R.drawable.unavailable),
            contentDescription = "",
            modifier = Modifier.size((24).dp),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.width(8.dp))

        // weight(1f) gives the text all the row width left after the 24dp icon and the 8dp spacer,
        // so a long message wraps inside the row instead of pushing past its edge.
        Text(
            text = stringResource(id = R.string.tickets_assign_no_tickets_available),
            modifier = Modifier.weight(1f),
            color = ComposeColor(Color.parseColor("#121212")),
            style = MaterialTheme.typography.titleSmall
        )
    }
}
