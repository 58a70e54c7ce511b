/*
 * Draws the attendee banner as a lazy list item, filling the width with medium theme spacing on
 * the start, top and end. An instance is a composable function of LazyItemScope, so it can go
 * wherever an item content lambda is expected.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.AttendeeBanner
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class AttendeeBannerItemContent(private val modifier: Modifier) :
    @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        AttendeeBanner(
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                    ),
        )
    }
}
