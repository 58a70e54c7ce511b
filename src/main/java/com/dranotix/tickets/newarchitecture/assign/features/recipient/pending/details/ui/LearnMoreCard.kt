/*
 * Renders an info row inside a column: a fixed-size icon, an 8 dp gap, then a paragraph whose tail
 * is recolored by two overlapping spans and which passes any tap to onLearnMore. The paragraph
 * text, the two phrases used to find where the spans start, and the click handler are the only
 * inputs; all sizes and spacing are fixed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R

/**
 * A Composable function that accepts one argument [ColumnScope], describing
 * the content of the info card.
 * Includes an info icon and a clickable text with the learn more link.
 * Initialized with one argument:
 *  - [onLearnMore] - Function called when the user clicks the learn more option.
 */
@Composable
internal fun ColumnScope.LearnMoreCard(onLearnMore: () -> Unit) {
    // Padding comes before fillMaxWidth, so the row's content fills the available width minus 16
    // dp on each side.
    val modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(1f)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = R.drawable.info_icon),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(8.dp))
        val textNormal = stringResource(R.string.tickets_assign_details_info)
        // Each style runs from where its phrase first appears in the full text to the end of the
        // text, so the two ranges overlap from the later phrase onward.
        val text = buildAnnotatedString {
            append(textNormal)
            addStyle(
                style = SpanStyle(ComposeColor(Color.parseColor("#121212"))),
                start = textNormal.indexOf(stringResource(R.string.tickets_assign_details_info_these)),
                end = textNormal.length
            )
            addStyle(
                style = SpanStyle(ComposeColor(Color.parseColor("#0b58df"))),
                start = textNormal.indexOf(stringResource(R.string.tickets_assign_details_info_learn_more)),
                end = textNormal.length
            )

        }
        // The click lambda ignores the tapped character offset, so a tap anywhere in the text, not
        // only on the learn-more phrase, calls onLearnMore.
        ClickableText(
            text = text,
            style = MaterialTheme.typography.bodyMedium
        ) { onLearnMore() }
    }
}
