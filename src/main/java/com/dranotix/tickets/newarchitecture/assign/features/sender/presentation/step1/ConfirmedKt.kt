/*
 * Draws the confirmed state of assign step one as a full-width white card with a bordered outline.
 * The card holds a single row: a tick icon, a message chosen by isGroupAdmin, and an edit icon.
 * Tapping either icon invokes onResetCallback, while the text itself is not clickable. Colours
 * come from hex strings rather than from MaterialTheme; only the text style uses the theme.
 */
@file:JvmName("ConfirmedKt")

package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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

@Composable
fun Confirmed(isGroupAdmin: Boolean, onResetCallback: () -> Unit) {
    // android.graphics.Color.parseColor turns the hex string into an ARGB int each time this
    // composes, and Color wraps it for Compose. The same approach sets the message colour below.
    Card(
        Modifier
            .fillMaxWidth(1f),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(
            1.dp,
            Color(android.graphics.Color.parseColor("#d6d6d6"))
        )
    )
    {
        // Vertical centering lines up the 20 dp tick, the text and the 24 dp edit icon, even
        // though they differ in height.
        Row(
            Modifier
                .padding(16.dp)
                .fillMaxWidth(1f), verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.tick),
                contentDescription = "",
                modifier = Modifier
                    .size(20.dp)
                    .clickable { onResetCallback() },
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f, fill = true) gives the text all the width left after the icons and the 8
            // dp spacer, which pushes the edit icon to the row's end. Group admins see the group
            // assign string.
            Text(
                if (isGroupAdmin) stringResource(R.string.tickets_group_assign_step1_yes)
                else stringResource(R.string.tickets_assign_step1_yes), modifier = Modifier.weight(1f, fill = true),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyLarge
            )
            // This edit icon is the second tap target, and it fires the same onResetCallback as
            // the tick.
            Image(
                painter = painterResource(id = R.drawable.edit),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onResetCallback() },
                contentScale = ContentScale.Fit
            )
        }

    }
}
