/*
 * Draws two stacked answer cards for a yes/no choice. Each card is a full-width tappable row with
 * a title, a smaller subtitle and a chevron image. The composable keeps no state, so the caller
 * decides what each callback does. isGroupAdmin only switches which set of string resources fills
 * the four texts; layout, colors and callbacks stay the same.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * Emits the first card, an 8 dp spacer and the second card with no wrapping layout, so the
 * caller's layout decides how they are arranged: inside a Column they stack, inside a Row they
 * would sit side by side.
 */
@Composable
fun Options(
    isGroupAdmin: Boolean,
    onYesCallback: () -> Unit,
    onNoCallback: () -> Unit
) {
    // The clickable modifier sits on the card itself, so a tap on the padding or the chevron also
    // fires the callback, not only a tap on the text.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onYesCallback() },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all the width the chevron leaves free, which keeps
            // the chevron at the right edge whatever the text length.
            Column(modifier = Modifier.weight(1f)) {
                // With isGroupAdmin true the group variant of the yes title is shown, otherwise
                // the plain variant; the subtitle below follows the same flag.
                Text(
                    text = if (isGroupAdmin) stringResource(R.string.tickets_group_assign_step1_yes) else stringResource(R.string.tickets_assign_step1_yes),
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (isGroupAdmin) stringResource(R.string.tickets_group_assign_step1_assign_access) else stringResource(R.string.tickets_assign_step1_assign_access),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // Has no click handler of its own; taps on it reach the card's clickable.
            Image(
                painter = painterResource(R.drawable.chevron),
                contentDescription = "",
                contentScale = ContentScale.FillHeight
            )
        }
    }
    // Puts 8 dp between the cards along whichever axis the caller's layout uses.
    Spacer(modifier = Modifier.height(8.dp))
    // Repeats the first card's shape, colors, border and padding; only the callback and text
    // resources differ, so a visual change must be made in both cards.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onNoCallback() },
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = if (isGroupAdmin) stringResource(R.string.tickets_group_assign_step1_no) else stringResource(R.string.tickets_assign_step1_no),
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = if (isGroupAdmin) stringResource(R.string.tickets_group_assign_step1_transfer_ownership) else stringResource(R.string.tickets_assign_step1_transfer_ownership),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Image(
                painter = painterResource(R.drawable.chevron),
                contentDescription = "",
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
