/*
 * Draws one ticket as a white, bordered card with an icon, the ticket title, a status line and a
 * full-width action button. The ticket's attended flag picks the icon, the status text and the
 * status colour. ConstraintLayout references place the icon beside the two text lines and hang the
 * button beneath them. Pressing the button hands the same ticket back to the caller.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import android.graphics.Color.parseColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * The text parameter is only the button label. onClick receives the ticket this card was built
 * from, so one handler can serve every card in a list.
 */
@Composable
fun TicketSelectable(
    ticket: Ticket,
    text: String,
    onClick: (ticket: Ticket) -> Unit
) {
    // The Int overload of RoundedCornerShape takes a percentage, so each corner radius is 3
    // percent of the card's shorter side, not 3 dp.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ), border = BorderStroke(1.dp, Color(parseColor("#d6d6d6")))
    ) {
        // The 16 dp padding on every side keeps all content inset from the card border.
        ConstraintLayout(
            modifier = Modifier
                .padding(
                    top = 16.dp,
                    bottom = 16.dp,
                    start = 16.dp,
                    end = 16.dp
                )
                .fillMaxWidth()
        ) {
            // All four references exist before any constrainAs block runs, which lets the icon and
            // title link to views that are declared after them.
            val (icon, title, subtitle, choby) = createRefs()
            Image(
                modifier = Modifier
                    .constrainAs(icon) {
                        // Linking the icon's top to the title's top and its bottom to the
                        // subtitle's bottom centres the fixed 20 dp icon vertically across both
                        // text lines.
                        top.linkTo(title.top)
                        bottom.linkTo(subtitle.bottom)
                        start.linkTo(parent.start)
                    }
                    .height(20.dp),
                painter = if (ticket.isAttended) {
                    painterResource(id = R.drawable.barcode)
                } else painterResource(id = R.drawable.ticket),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
            Text(
                modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    // The subtitle and the button both align to this start, so everything after
                    // the icon shares a 10 dp indent from its end.
                    start.linkTo(icon.end, margin = 10.dp)
                    bottom.linkTo(subtitle.top)
                },
                text = ticket.title,
                color = Color(parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )
            // An attended ticket shows the scanned-venue string in grey #646464. Any other ticket
            // shows the available string in #121212, the same colour as the title.
            Text(
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                },
                text = if (ticket.isAttended) stringResource(id = R.string.tickets_assign_scanned_venue) else stringResource(
                    id = R.string.tickets_assign_available
                ),
                color = if (ticket.isAttended) Color(parseColor("#646464")) else Color(
                    parseColor("#121212")
                ),
                style = MaterialTheme.typography.bodySmall
            )
            // The button starts 15 dp below the status line and at the text's start edge.
            // fillToConstraints stretches it from there to the parent's end, which makes it
            // narrower than the card by the icon width plus its margin.
            Button(
                modifier = Modifier.constrainAs(choby) {
                    top.linkTo(subtitle.bottom, margin = 15.dp)
                    start.linkTo(subtitle.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                }, onClick = {
                    onClick(ticket)
                },
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AssignTheme.colors.primary
                )
            ) {
                // The label uses titleMedium, a larger style than the card's titleSmall title.
                Text(
                    text = text,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
