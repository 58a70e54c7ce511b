/*
 * Draws the venue suppression banner as a lazy list item, filling the width with medium theme
 * spacing on every side. The deep link comes from the event's suppressed-venue status. The String
 * callback goes unchanged to the banner as onGoToPartnerAppClicked.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.event_tickets.TmxSuppressedVenueStatus
import com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression.VenueSuppressionBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class VenueSuppressionItemContent(
    private val modifier: Modifier,
    private val eventInfo: EventInfo,
    private val onGoToPartnerAppClicked: (String) -> Unit
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The cast requires the venue suppression status to be TmxSuppressedVenue. With any other
        // status it throws ClassCastException, so this item is only drawable when that holds.
        VenueSuppressionBanner(
            nextDeepLink = (eventInfo.info.venueSuppressionStatus as TmxSuppressedVenueStatus.TmxSuppressedVenue).appUrl,
            onGoToPartnerAppClicked = onGoToPartnerAppClicked,
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(TicketsSDKTheme.spacings.medium),
        )
    }
}
