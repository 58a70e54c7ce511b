/*
 * Shows one ticket as a full-width bordered card holding a checkbox and the ticket title. The
 * whole card is the tap target, and a click reports the negation of isChecked through
 * onCheckedChange. The checkbox itself changes only when the caller passes a new isChecked back
 * in. isEnabled gates both the card click and the checkbox's enabled look, and the title colour
 * depends on the ticket's status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
fun TicketCheckbox(
    ticket: Ticket,
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The lambda is keyed on isChecked and onCheckedChange, so it is rebuilt when either changes.
    // Without the isChecked key, it would keep the first captured value and send the same result
    // on every tap.
    val onClick = remember(isChecked, onCheckedChange) { { onCheckedChange(!isChecked) } }

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = isEnabled, onClick = onClick),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(Color.White),
        border = BorderStroke(1.dp, Color(4292269782L)),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Passing null for onCheckedChange gives the checkbox no click handling of its own, so
            // a tap reaches only the card and toggles once.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null,
                enabled = isEnabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(4279374354L),
                    uncheckedColor = Color(4290756543L),
                    checkmarkColor = Color.White,
                ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(
                    text = ticket.title,
                    color = if (ticket.status == Ticket.Status.AVAILABLE) {
                        Color(4279374354L)
                    } else {
                        Color(4284769380L)
                    },
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
