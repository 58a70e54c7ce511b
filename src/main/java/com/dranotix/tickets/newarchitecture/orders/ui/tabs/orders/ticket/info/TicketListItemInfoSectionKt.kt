/*
 * Draws one info block of a ticket list item from a TicketUIItemInfo value.
 * TicketListItemInfoSection picks a renderer by variant: a plain title, a row of label/value
 * columns, or a label/value pair with a title text on the right. Each renderer reads colours and
 * typography from TicketsSDKTheme and uppercases everything it shows. Localized texts are resolved
 * through stringResource with their resId and formatArgs at composition time. The previews wrap
 * the content in TicketsSDKTheme so those theme values resolve, and each one comes in a light and
 * a night-mode pair.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.LocalizedText
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItemInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun LabelledListContent(
    list: TicketUIItemInfo.LabelledList,
    modifier: Modifier = Modifier
) {
    // The theme is read once so the background and every Text below use the same colour and type
    // set.
    val theme = TicketsSDKTheme
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = theme.colors.surfaceContainer,
                shape = RectangleShape
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Entries are laid out in the map's iteration order, so a LinkedHashMap (as in the
        // previews) keeps insertion order; each entry gets weight 1f, so n entries split the row
        // width equally.
        list.items.entries.mapIndexed { index, (key, value) ->
            Column(
                modifier = Modifier.weight(1f),
                // First entry hugs the start, last one the end, the rest are centred
                horizontalAlignment = when (index) {
                    0 -> Alignment.Start
                    // Example: with three entries, indexes 0, 1 and 2 map to Start,
                    // CenterHorizontally and End. With a single entry, index 0 matches the first
                    // branch, so Start wins over End.
                    list.items.size - 1 -> Alignment.End
                    else -> Alignment.CenterHorizontally
                }
            ) {
                // Key goes above value: the key as a small secondary label, the value in the
                // larger title style. Both are uppercased, so "Web entry" shows as "WEB ENTRY".
                Text(
                    text = key.uppercase(),
                    color = theme.colors.secondary,
                    style = theme.typography.labelMedium
                )
                Text(
                    text = value.uppercase(),
                    color = theme.colors.onSurface,
                    style = theme.typography.titleLarge
                )
            }
        }
    }
}

@Composable
private fun LabelledListContentWithTitle(
    title: TicketUIItemInfo.LabelledItemWithTitle,
    modifier: Modifier = Modifier
) {
    val theme = TicketsSDKTheme
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // The pair's first element must be a LocalizedText and its second a String. Any other
            // runtime type makes these casts throw ClassCastException during composition.
            Text(
                text = stringResource((title.item.first as LocalizedText).resId).uppercase(),
                color = theme.colors.secondary,
                style = theme.typography.labelMedium
            )
            Text(
                text = (title.item.second as String).uppercase(),
                color = theme.colors.onSurface,
                style = theme.typography.titleLarge
            )
        }

        // formatArgs are spread into stringResource's vararg, so placeholders in the resource are
        // filled in order. SpaceBetween pushes this text to the row's end, opposite the label
        // column.
        Text(
            text = stringResource(
                title.text.resId,
                *title.text.formatArgs.toTypedArray()
            ).uppercase(),
            color = theme.colors.onSurface,
            style = theme.typography.titleLarge,
            textAlign = TextAlign.End,
        )
    }
}

/**
 * Unlike LabelledListContent, this Row has no fillMaxWidth, so its background only spans the text
 * unless the caller's modifier widens it.
 */
@Composable
internal fun TitleContent(title: TicketUIItemInfo.Title, modifier: Modifier = Modifier) {
    val theme = TicketsSDKTheme
    Row(
        modifier = modifier
            .background(
                color = theme.colors.surfaceContainer,
                shape = RectangleShape
            )
    ) {
        // Resolved the same way as the right-hand text of the titled variant: resource id plus
        // spread format arguments, then uppercased.
        Text(
            text = stringResource(
                title.text.resId,
                *title.text.formatArgs.toTypedArray()
            ).uppercase(),
            color = theme.colors.onSurface,
            style = theme.typography.titleLarge
        )
    }
}

/**
 * Public entry point that dispatches on the runtime variant and hands the caller's modifier
 * unchanged to the chosen renderer.
 */
@Composable
fun TicketListItemInfoSection(
    ticketInfo: TicketUIItemInfo,
    modifier: Modifier = Modifier
) {
    when (ticketInfo) {
        is TicketUIItemInfo.Title -> TitleContent(ticketInfo, modifier)
        is TicketUIItemInfo.LabelledList -> LabelledListContent(ticketInfo, modifier)
        is TicketUIItemInfo.LabelledItemWithTitle -> LabelledListContentWithTitle(
            ticketInfo,
            modifier
        )
    }
}

@Preview
@Composable
private fun TicketListItemInfoSectionLabelledListPreview() {
    // The three-entry linkedMapOf shows all three column alignments at once: start, centre and
    // end.
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SECTION" to "Y122",
                    "ROW" to "2",
                    "TYPE" to "WEB ENTRY"
                )
            )
        )
    }
}

/**
 * Same data as the light preview, rendered with the night UI mode so dark theme colours can be
 * checked.
 */
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TicketListItemInfoSectionLabelledListDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SECTION" to "Y122",
                    "ROW" to "2",
                    "TYPE" to "WEB ENTRY"
                )
            )
        )
    }
}

@Preview
@Composable
private fun TicketListItemInfoSectionTitlePreview() {
    // The title is built from a string resource id alone, with no format arguments passed.
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.tmus_tickets_PIN_number_part1
                )
            )
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TicketListItemInfoSectionTitleDarkModePreview() {
    TicketsSDKTheme {
        TicketListItemInfoSection(
            TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.tmus_tickets_PIN_number_part1
                )
            )
        )
    }
}

/**
 * These previews call LabelledListContent directly, without going through the dispatcher, which
 * its internal visibility allows.
 */
@Preview
@Composable
private fun LabelledListContentPreview() {
    TicketsSDKTheme {
        LabelledListContent(
            TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SECTION" to "Y122",
                    "ROW" to "2",
                    "TYPE" to "WEB ENTRY"
                )
            )
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun LabelledListContentDarkModePreview() {
    TicketsSDKTheme {
        LabelledListContent(
            TicketUIItemInfo.LabelledList(
                linkedMapOf(
                    "SECTION" to "Y122",
                    "ROW" to "2",
                    "TYPE" to "WEB ENTRY"
                )
            )
        )
    }
}

@Preview
@Composable
private fun TitleContentPreview() {
    TicketsSDKTheme {
        TitleContent(
            TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.tmus_tickets_PIN_number_part1
                )
            )
        )
    }
}

@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun TitleContentDarkModePreview() {
    TicketsSDKTheme {
        TitleContent(
            TicketUIItemInfo.Title(
                LocalizedText(
                    R.string.tmus_tickets_PIN_number_part1
                )
            )
        )
    }
}
