/*
 * Holds the body of the no-tickets-left card: one padded row with a single centred message. It is
 * typed as ColumnScope content so a Card can take it directly.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color as ComposeColor
import android.graphics.Color
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R

/**
 * Content inside empty card
 * */
val noTicketsLeftToAssignCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TextAlign.Center only centres text within the Text's own width. weight(1f) stretches
        // that width across the whole row, so the message ends up centred on the card rather than
        // sitting at its start.
        Text(
            text = stringResource(id = R.string.tickets_group_assign_no_tickets_left_assign),
            modifier = Modifier.weight(1f),
            color = ComposeColor(Color.parseColor("#646464")),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleSmall
        )
    }
}
