/*
 * Draws a status as an uppercase text badge. Its background color and string come from a
 * StatusLabelResource. The text color is picked to suit that background: two specific backgrounds
 * get a dedicated text color, and every other one gets white text. The caller's modifier is
 * applied first, so outer padding or alignment from the caller sits outside the colored area.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.StatusLabelResource

@Composable
fun EventStatusLabel(
    modifier: Modifier = Modifier,
    eventStatus: StatusLabelResource
) {
    val sourceSans = FontFamily(
        Font(R.font.source_sans_3_regular, FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold)
    )
    // Matches on the background resource id, not on the status itself. Any new background color
    // not listed here falls through to white text.
    val textColor = when (eventStatus.colorRes) {
        R.color.tickets_order_status_background, R.color.tickets_orange -> R.color.tickets_third_party_order_status_text_color
        else -> android.R.color.white
    }
    // Background is applied before border and padding, so the color fills the padded area and the
    // 20% black outline frames it. Long labels wrap to two lines and are then ellipsized.
    Text(
        text = stringResource(id = eventStatus.textRes).uppercase(),
        modifier = modifier
            .background(colorResource(id = eventStatus.colorRes))
            .border(1.dp, Color.Black.copy(alpha = 0.2f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = colorResource(id = textColor),
        fontFamily = sourceSans,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.02.em,
        textAlign = TextAlign.Start,
        lineHeight = 24.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}
