/*
 * Shows the accessibility section of a ticket's details for a given AccessibleType.
 * getAccessibilityInfo turns the type into a drawable id and two string ids, and the composable
 * lays these out as an icon-and-title row above a description. Types with no mapping give a null
 * result, and then nothing is drawn at all. The preview functions render the composable once for
 * each mapped type and once for UNKNOWN.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.AccessibleType
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.AccessibilityInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TicketDetailsAccessibilityContent(
    modifier: Modifier = Modifier,
    accessibleType: AccessibleType
) {
    // When the mapping returns null, the early return emits no layout at all, not even an empty
    // Column. The caller's modifier (padding, size and so on) then has no effect, and the section
    // takes no space.
    val accessibilityDetails = getAccessibilityInfo(accessibleType) ?: return
    // The 8dp spacing separates the title row from the description. The Row inside uses the same
    // gap between the icon and the title.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null contentDescription makes screen readers skip the icon. The title text
            // beside it still gets read aloud.
            Image(
                painterResource(accessibilityDetails.icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp)
            )
            // The title and description are looked up with stringResource at composition time, so
            // they follow the current locale and configuration.
            Text(
                text = stringResource(accessibilityDetails.title),
                style = TicketsSDKTheme.typography.titleSmall
            )
        }
        Text(
            text = stringResource(accessibilityDetails.description),
            style = TicketsSDKTheme.typography.bodyMedium
        )
    }
}

/**
 * Returns resource ids rather than resolved strings, so this mapping needs no Context and can stay
 * outside composition. The else branch returns null for every AccessibleType without an explicit
 * case, such as UNKNOWN.
 */
private fun getAccessibilityInfo(accessibleType: AccessibleType): AccessibilityInfo? {
    return when (accessibleType) {
        AccessibleType.ESSENTIAL_COMPANION -> AccessibilityInfo(
            icon = R.drawable.ic_companion_ticket,
            title = R.string.tickets_ticket_details_drawer_companion_ticket_title,
            description = R.string.tickets_ticket_details_drawer_companion_ticket_description
        )

        AccessibleType.WHEELCHAIR_ACCESSIBLE -> AccessibilityInfo(
            icon = R.drawable.ic_wheelchair_accessible,
            title = R.string.tickets_ticket_details_drawer_wheelchair_accessible_title,
            description = R.string.tickets_ticket_details_drawer_wheelchair_accessible_description
        )

        AccessibleType.AMBULANT_DISABLED -> AccessibilityInfo(
            icon = R.drawable.ic_mobility_accessible,
            title = R.string.tickets_ticket_details_drawer_mobility_accessible_title,
            description = R.string.tickets_ticket_details_drawer_mobility_accessible_description
        )

        AccessibleType.SIGHT_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_blind_low_vision_accessible,
            title = R.string.tickets_ticket_details_drawer_blind_low_vision_accessible_title,
            description = R.string.tickets_ticket_details_drawer_blind_low_vision_accessible_description
        )

        AccessibleType.HEARING_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_deaf_hard_hearing_accessible,
            title = R.string.tickets_ticket_details_drawer_deaf_hard_hearing_accessible_title,
            description = R.string.tickets_ticket_details_drawer_deaf_hard_hearing_accessible_description
        )

        // This case uses the same drawable as ESSENTIAL_COMPANION but its own title and
        // description strings. The two sections therefore differ only in their text.
        AccessibleType.SIGHT_HEARING_IMPAIRED -> AccessibilityInfo(
            icon = R.drawable.ic_companion_ticket,
            title = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_title,
            description = R.string.tickets_ticket_details_drawer_deaf_blind_ticket_description
        )

        else -> null
    }
}

/**
 * Each preview calls the composable with only an accessibleType, so the default Modifier applies
 * and the section is drawn at its natural size.
 */
@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentWheelchairAccessiblePreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.WHEELCHAIR_ACCESSIBLE)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentAmbulantDisabledPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.AMBULANT_DISABLED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentSightImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.SIGHT_IMPAIRED)
}


@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.HEARING_IMPAIRED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentSightHearingImpairedPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.SIGHT_HEARING_IMPAIRED)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentEssentialCompanionPreview() {
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.ESSENTIAL_COMPANION)
}

@Preview(showBackground = true)
@Composable
fun TicketDetailsAccessibilityContentUnknownPreview() {
    // UNKNOWN has no case of its own, so it falls to the else branch. This preview therefore
    // renders an empty area.
    TicketDetailsAccessibilityContent(accessibleType = AccessibleType.UNKNOWN)
}
