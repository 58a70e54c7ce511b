/*
 * Renders one ticket as a white, bordered card with an icon, the ticket title and a status line,
 * where the icon, status text and status colour all switch on the ticket's isAttended flag. A
 * ConstraintLayout places the three children relative to each other rather than in a row or
 * column. The title and status stack as two lines, and the icon sits beside them, spanning their
 * combined height.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

@Composable
internal fun TicketNonSelectable(ticket: Ticket) {
    Card(
        modifier = Modifier.fillMaxWidth(1f)
            .clickable(onClick = {}),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(1.dp, Color(color = "#d6d6d6".toColorInt()))
    ) {
        ConstraintLayout(
            modifier = Modifier.padding(all = 16.dp)
        ) {
            // Refs
            val (imgRef, tvRef, statusRef) = createRefs()
            // Attended tickets show the barcode drawable and others show the ticket drawable.
            // Linking top to the title's top and bottom to the status's bottom centres the fixed
            // 20dp icon vertically across both text lines.
            Image(
                modifier = Modifier.constrainAs(imgRef) {
                    top.linkTo(tvRef.top)
                    bottom.linkTo(statusRef.bottom)
                    start.linkTo(parent.start)
                }.size(20.dp),
                painter = painterResource(
                    id = if (ticket.isAttended) R.drawable.barcode else R.drawable.ticket
                ),
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
            // Starting 10dp after the icon's end offsets the title by the icon's 20dp width plus
            // that margin. Its bottom link to the status top, matched by the status's top link
            // back here, keeps the two lines stacked.
            Text(
                modifier = Modifier.constrainAs(tvRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(statusRef.top)
                    start.linkTo(imgRef.end, margin = 10.dp)
                },
                text = ticket.title,
                color = Color(color = "#121212".toColorInt()),
                style = MaterialTheme.typography.titleSmall,
            )
            // With no bottom or end constraint, the status hangs just under the title and shares
            // its start edge. When attended it uses grey text; otherwise it matches the title's
            // dark colour.
            Text(
                modifier = Modifier.constrainAs(statusRef) {
                    top.linkTo(tvRef.bottom)
                    start.linkTo(tvRef.start)
                },
                text = if (ticket.isAttended) stringResource(id = R.string.tickets_assign_scanned_venue) else stringResource(
                    id = R.string.tickets_assign_available
                ),
                color = if (ticket.isAttended) Color(color = "#646464".toColorInt()) else Color(color = "#121212".toColorInt()),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
