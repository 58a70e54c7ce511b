/*
 * Renders a centered, full-width notice that a payment is incomplete, with a warning line and an
 * outlined button that passes clicks to the caller's onInstallmentsClicked lambda. The composable
 * holds no state: it reads its strings from resources and its accent colour from AssignTheme, so
 * the caller owns what the click does.
 */
package com.dranotix.tickets.event_tickets.installments

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
internal fun PendingInstallmentsView(onInstallmentsClicked: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit fontSize and fontWeight take precedence over the size and weight in the
        // headlineSmall style, so changing the theme typography alone will not resize this
        // heading.
        Text(
            text = stringResource(R.string.payment_incomplete),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall
        )
        // Center alignment only has an effect once the warning wraps onto several lines, and the
        // 4dp top padding keeps it close under the heading.
        Text(
            text = stringResource(R.string.installments_warning),
            modifier = Modifier.padding(top = 4.dp),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        // A single colour read feeds both the button border and its label, so the outline and the
        // text stay matched if the theme colour changes.
        val color: Color = AssignTheme.colors.primary
        OutlinedButton(
            onClick = onInstallmentsClicked,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            border = BorderStroke(1.dp, color),
            shape = RoundedCornerShape(4.dp)
        ) {
            Text(
                text = stringResource(R.string.go_to_installments),
                color = color,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
