/*
 * Renders a flat, rectangular, full-width button 44dp high that shows a caller-chosen string
 * resource followed by a pop-up icon, and calls onViewTicketsClick when tapped. Only its fill
 * depends on isDarkBackground; the text and icon stay white in both cases.
 */
package com.dranotix.tickets.eventlist.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TicketsCTA(
    isDarkBackground: Boolean,
    @StringRes viewTicketCtaText: Int,
    onViewTicketsClick: () -> Unit,
) {
    // This family holds a regular and a bold face. The Text below asks for FontWeight.Bold, so the
    // bold file is the one drawn. The family is built again on every recomposition.
    val sourceSans3Font = FontFamily(
        Font(R.font.source_sans_3_regular, weight = FontWeight.Normal),
        Font(R.font.source_sans_3_bold, FontWeight.Bold),
    )
    // On a dark background the fill is the fixed tickets_cosmos resource; otherwise it follows the
    // SDK theme's primary colour.
    val ctaButtonContainerColor = if (isDarkBackground) {
        colorResource(R.color.tickets_cosmos)
    } else {
        TicketsSDKTheme.colors.primary
    }

    // A default elevation of 0dp keeps the button flat, and height(44.dp) fixes its height
    // whatever the text size.
    Button(
        onClick = onViewTicketsClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = ctaButtonContainerColor,
            contentColor = colorResource(R.color.white),
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Spacing given in em scales with the font size: at 16sp, 0.02em adds 0.32sp per
            // character. The 8dp end padding is the gap before the icon.
            Text(
                text = stringResource(viewTicketCtaText),
                modifier = Modifier.padding(end = 8.dp),
                fontSize = 16.sp,
                fontFamily = sourceSans3Font,
                letterSpacing = 0.02.em,
                fontWeight = FontWeight.Bold,
            )
            // contentDescription is null, so accessibility services read only the text. The icon's
            // default tint is the button's white contentColor.
            Icon(
                painter = painterResource(id = R.drawable.ic_tickets_pop_up),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
    }
}
