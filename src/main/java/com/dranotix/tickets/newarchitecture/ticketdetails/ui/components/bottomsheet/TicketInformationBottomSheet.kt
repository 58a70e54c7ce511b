/*
 * Builds a modal bottom sheet showing one ticket's details as a column of collapsible sections
 * (important notes, order details, event information) plus optional terms text. The public entry
 * wraps TicketInfoContent in TicketDetailsBottomSheet. TicketInfoContent merges delivery lines,
 * ticket text lines and important notes into one cleaned list and decides whether the notes
 * section exists. It keeps one remembered state naming the single expanded section. Each header is
 * a SectionTitleRow whose click rewrites that state, so opening a section closes whichever was
 * open. Each section body is its own composable that reads fields of the TicketUIItem directly.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsAccessibilityContent
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.components.TicketDetailsBottomSheet
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.InfoSection
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.text.LinkifyText
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.TmxWebUriHelper
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.util.Locale

/**
 * Shows TicketInfoContent inside the shared sheet under the title resource and passes onDismiss
 * through unchanged. Because skipPartiallyExpanded is true, the sheet opens straight to its
 * expanded state and does not stop at a half-height position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketInformationBottomSheet(
    modifier: Modifier = Modifier,
    ticket: TicketUIItem,
    onDismiss: () -> Unit
) {
    TicketDetailsBottomSheet(
        modifier = modifier,
        title = stringResource(R.string.ticket_info_title),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        onDismiss = onDismiss
    ) {
        TicketInfoContent(ticket = ticket)
    }
}

/**
 * Renders the sheet inside TicketsSDKTheme for the first item of a TicketUI. first() throws
 * NoSuchElementException if ticketUIItems is empty.
 */
@Composable
private fun TicketInfoBottomSheetPreview(ticket: TicketUI) {
    TicketsSDKTheme {
        val item = ticket.ticketUIItems.first()
        TicketInformationBottomSheet(ticket = item, onDismiss = { /* Do nothing */ })
    }
}

/**
 * Renders the sheet for the first ticket item inside TicketsSDKTheme, just like the preceding
 * preview, and has the same empty-list behaviour.
 */
@Composable
private fun TicketInfoBottomSheetDarkModePreview(ticket: TicketUI) {
    TicketsSDKTheme {
        val item = ticket.ticketUIItems.first()
        TicketInformationBottomSheet(ticket = item, onDismiss = { /* Do nothing */ })
    }
}

@Composable
private fun TicketInfoContent(
    ticket: TicketUIItem
) {
    // listOfNotNull keeps only the description lines that are present, and a null delivery yields
    // an empty list.
    val deliveryLines = listOfNotNull(
        ticket.delivery?.descriptionLine1,
        ticket.delivery?.descriptionLine2,
        ticket.delivery?.descriptionLine3
    )

    // Notes are merged in a fixed order: delivery lines, then ticket text lines (null treated as
    // empty), then important notes. Null entries are dropped, each entry is trimmed and blank
    // results are removed. Example: delivery ["  Gate A "], text lines null, notes [" ", "Bring
    // ID"] gives ["Gate A", "Bring ID"].
    val importantNotes = (
        deliveryLines +
            (ticket.ticketTextLines.orEmpty() + ticket.importantNotes)
        )
        .filterNotNull()
        .map { it.toString().trim() }
        .filter { it.isNotBlank() }

    // The notes section appears if any of three things holds: a cleaned note exists, seat
    // attributes are non-empty, or the accessibility type is anything other than UNKNOWN.
    // Otherwise that section is left out entirely.
    val hasImportantNotes =
        importantNotes.isNotEmpty() ||
            (ticket.seatAttributes?.isNotEmpty() == true) ||
            (ticket.accessibleType != AccessibleType.UNKNOWN)

    // Holds at most one expanded section, and null means every section is collapsed. It starts on
    // important notes when that section exists, else on order details. remember has no key, so
    // this starting choice is made once and not redone if hasImportantNotes later changes.
    val expandedSection = remember {
        mutableStateOf<InfoSection?>(
            if (hasImportantNotes) {
                InfoSection.IMPORTANT_NOTES
            } else {
                InfoSection.ORDER_DETAILS
            }
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        if (hasImportantNotes) {
            item {
                Column {
                    // Clicking the open header sets the state to null and collapses it. Clicking a
                    // closed header makes it the only open section.
                    SectionTitleRow(
                        title = stringResource(R.string.ticket_info_important_notes_title),
                        expanded = expandedSection.value == InfoSection.IMPORTANT_NOTES,
                        onClick = {
                            expandedSection.value =
                                if (expandedSection.value == InfoSection.IMPORTANT_NOTES) {
                                    null
                                } else {
                                    InfoSection.IMPORTANT_NOTES
                                }
                        }
                    )
                    AnimatedVisibility(
                        visible = expandedSection.value == InfoSection.IMPORTANT_NOTES,
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp)
                    ) {
                        ImportantNotesSection(importantNotes, ticket)
                    }
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 2.dp,
                        color = TicketsSDKTheme.colors.surfaceVariant
                    )
                }
            }
        }

        // The order details section is always present, whatever the ticket contains.
        item {
            Column {
                SectionTitleRow(
                    title = stringResource(R.string.ticket_info_order_details_title),
                    expanded = expandedSection.value == InfoSection.ORDER_DETAILS,
                    onClick = {
                        expandedSection.value = if (expandedSection.value == InfoSection.ORDER_DETAILS) {
                            null
                        } else {
                            InfoSection.ORDER_DETAILS
                        }
                    }
                )
                AnimatedVisibility(
                    visible = expandedSection.value == InfoSection.ORDER_DETAILS,
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    OrderDetailsSection(ticket)
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
            }
        }

        item {
            Column {
                // Same toggle rule as the other headers, so opening event information closes notes
                // or order details.
                SectionTitleRow(
                    title = stringResource(R.string.ticket_info_event_information),
                    expanded = expandedSection.value == InfoSection.EVENT_INFORMATION,
                    onClick = {
                        expandedSection.value = if (expandedSection.value == InfoSection.EVENT_INFORMATION) {
                            null
                        } else {
                            InfoSection.EVENT_INFORMATION
                        }
                    }
                )
                AnimatedVisibility(
                    visible = expandedSection.value == InfoSection.EVENT_INFORMATION,
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    EventInformationSection(ticket)
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 2.dp,
                    color = TicketsSDKTheme.colors.surfaceVariant
                )
            }
        }

        // Terms get their own item only when non-null and non-empty. The null check lets
        // ticket.terms be passed as a non-null String.
        if (!ticket.terms.isNullOrEmpty()) {
            item {
                TermsAndConditionsSection(ticket.terms)
            }
        }
    }
}

/**
 * Header row for a collapsible section: title on the left, chevron on the right. The chevron
 * points up when expanded and down when collapsed.
 */
@Composable
private fun SectionTitleRow(
    title: String,
    expanded: Boolean,
    onClick: () -> Unit
) {
    // clickable comes after padding, so the 16dp side padding sits outside the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.padding(vertical = 20.dp),
            text = title,
            style = TicketsSDKTheme.typography.titleLarge
        )
        // contentDescription is null, so accessibility services announce only the title text, not
        // the chevron.
        Image(
            modifier = Modifier
                .size(24.dp),
            painter = painterResource(
                id = if (expanded) R.drawable.chevron_up
                else R.drawable.chevron_down
            ),
            contentDescription = null,
            colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.outline)
        )
    }
}

/**
 * Notes body, drawn on a surfaceVariant background: first the joined notes text, then a label and
 * value pair per seat attribute, then the accessibility content.
 */
@Composable
private fun ImportantNotesSection(allNotes: List<String>, item: TicketUIItem) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(TicketsSDKTheme.colors.surfaceVariant)
            .padding(12.dp)
    ) {
        if (allNotes.isNotEmpty()) {
            // Notes are joined with newlines into one Text, so each merged entry starts on its own
            // line.
            Text(
                text = allNotes.joinToString("\n"),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }

        val seats = item.seatAttributes.orEmpty()
        if (seats.isNotEmpty()) {
            // The spacer only separates notes from seat attributes, so no gap appears above the
            // seats when there are no notes.
            if (allNotes.isNotEmpty()) Spacer(modifier = Modifier.height(12.dp))
            // A null label and a null value each render as an empty string. The label is resolved
            // against the current context's resources. Every attribute, including the last, is
            // followed by a 12dp spacer.
            seats.forEach { attr ->
                Text(
                    text = attr.label?.toText(LocalContext.current.resources).orEmpty(),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.labelMedium
                )
                Text(
                    text = attr.value.orEmpty(),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(12.dp))
            }
        }

        // Called unconditionally, even when accessibleType is UNKNOWN. What appears in that case
        // is up to TicketDetailsAccessibilityContent.
        TicketDetailsAccessibilityContent(Modifier.padding(top = 24.dp), item.accessibleType)
    }
}

/**
 * Order number and barcode blocks appear only when their values are non-empty. The price block and
 * the total row always appear.
 */
@Composable
private fun OrderDetailsSection(
    item: TicketUIItem
) {
    Column(
        modifier = Modifier
            .padding(bottom = 20.dp)
    ) {
        // The null-or-empty check lets item.orderId be passed to Text as a non-null String. The
        // barcode check below works the same way.
        if (!item.orderId.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.ticket_info_order_details_order_number),
                style = TicketsSDKTheme.typography.labelMedium
            )
            Text(
                text = item.orderId,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }

        if (!item.barcode.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
            ) {
                Text(
                    text = stringResource(R.string.ticket_info_order_details_barcode),
                    style = TicketsSDKTheme.typography.labelMedium
                )
                Text(
                    text = item.barcode,
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
        }

        Column(
            modifier = Modifier
                .padding(top = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.ticket_info_order_details_ticket_price),
                style = TicketsSDKTheme.typography.labelMedium
            )
            // One row per price breakdown entry. weight(1f) gives the description all spare width,
            // pushing the price to the right edge.
            item.ticketPriceBreakdown.forEach { ticket ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.weight(1f),
                        text = ticket.descriptionString.toString(),
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                    // The helper receives the currency, the raw amount string and a two-decimal
                    // string in the default locale. For amount 12.5 these are "12.5" and "12.50"
                    // (or "12,50" in a German locale).
                    Text(
                        text = getFormattedPriceWithCurrencyByLocale(
                            ticket.currency,
                            ticket.amount.toString(),
                            String.format(
                                Locale.getDefault(),
                                "%.2f",
                                ticket.amount
                            )
                        ),
                        style = TicketsSDKTheme.typography.bodyMedium
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.ticket_info_order_details_ticket_total),
                    style = TicketsSDKTheme.typography.bodyMedium
                )
                // The total uses the currency of the first breakdown entry, or an empty string
                // when the breakdown is empty. Its amount is formatted the same way as each
                // breakdown row.
                Text(
                    text = getFormattedPriceWithCurrencyByLocale(
                        item.ticketPriceBreakdown.firstOrNull()?.currency.orEmpty(),
                        item.totalTicketPrice.toString(),
                        String.format(
                            Locale.getDefault(),
                            "%.2f",
                            item.totalTicketPrice
                        )
                    ),
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
        }

        // This check uses isNullOrBlank, unlike the order number and barcode checks, so a
        // whitespace-only purchase date is also hidden.
        if (!item.purchaseDate.isNullOrBlank()) {
            Column(
                modifier = Modifier
                    .padding(top = 24.dp)
            ) {
                Text(
                    text = stringResource(R.string.ticket_info_order_details_purchase_date),
                    style = TicketsSDKTheme.typography.labelMedium
                )
                Text(
                    text = item.purchaseDate,
                    style = TicketsSDKTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Shows the venue label and venue text, then the address line only when an address is present.
 */
@Composable
private fun EventInformationSection(
    item: TicketUIItem
) {
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp, top = 8.dp)
    ) {
        Text(
            text = stringResource(R.string.ticket_info_event_information_venue),
            style = TicketsSDKTheme.typography.labelMedium
        )
        // A null venue still shows the label, with an empty text line below it.
        Text(
            text = item.venue.orEmpty(),
            style = TicketsSDKTheme.typography.bodyMedium
        )
        item.address?.let {
            Text(
                text = it,
                style = TicketsSDKTheme.typography.bodyMedium
            )
        }
    }
}

@Composable
private fun TermsAndConditionsSection(terms: String) {
    // The context is read here during composition because LocalContext cannot be read inside the
    // non-composable link click callback.
    val context = LocalContext.current

    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A bold small label with a fixed 17sp line height heads the terms text.
        Text(
            text = stringResource(R.string.ticket_info_order_details_terms),
            style = TicketsSDKTheme.typography.labelSmall.copy(
                fontWeight = FontWeight.Bold,
                lineHeight = 17.sp
            )
        )

        // LinkifyText renders the terms with links. Tapping a link starts the Intent that
        // TmxWebUriHelper.openWebUriWebView builds for that URL.
        LinkifyText(
            text = terms,
            onLinkClick = { url ->
                context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
            }
        )
    }
}
