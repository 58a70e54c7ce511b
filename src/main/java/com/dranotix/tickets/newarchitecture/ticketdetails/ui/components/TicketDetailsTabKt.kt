/*
 * Draws a two-tab row on the ticket details screen that switches between tickets and vouchers,
 * with each tab title built from a string resource and a count. The caller owns the selection: it
 * passes selectedTab in and gets taps back through onTabSelected, so the row only changes when the
 * caller recomposes it with a new value. The selected tab sets the indicator position, each tab's
 * selected flag and its title weight.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun TicketDetailsTab(
    selectedTab: TicketTabs,
    ticketCount: Int,
    voucherCount: Int,
    onTabSelected: (TicketTabs) -> Unit,
) {
    // The indicator and selectedTabIndex both use selectedTab.ordinal, so each TicketTabs ordinal
    // must match the position of its Tab below, Tickets at 0 and Vouchers at 1. An ordinal of 2 or
    // more would index past tabPositions. The indicator is a 4dp bar in the selected-indicator
    // colour, and divider = {} draws no line under the row.
    TabRow(
        containerColor = TicketsSDKTheme.colors.surfaceVariant,
        selectedTabIndex = selectedTab.ordinal,
        indicator = { tabPositions ->
            TabRowDefaults.SecondaryIndicator(
                modifier = Modifier
                    .tabIndicatorOffset(tabPositions[selectedTab.ordinal])
                    .height(4.dp),
                color = TicketsSDKTheme.colors.pageIndicatorSelected,
            )
        },
        divider = {},
    ) {
        Tab(
            selected = selectedTab == TicketTabs.Tickets,
            onClick = remember(onTabSelected) {
                {
                    // remember keyed on onTabSelected keeps the same click lambda across
                    // recompositions and only builds a new one when the caller passes a new
                    // callback.
                    onTabSelected(TicketTabs.Tickets)
                }
            },
            text = {
                val tabTitle = stringResource(
                    R.string.tickets_ticket_access_tickets_tab_title,
                    ticketCount,
                )
                Text(
                    tabTitle,
                    style = TicketsSDKTheme.typography.titleSmall.copy(
                        color = if (selectedTab == TicketTabs.Tickets) {
                            // ticketCount is the format argument of the tickets title string, so
                            // with ticketCount = 3 the resource is formatted with 3 and the tab
                            // shows that number.
                            TicketsSDKTheme.colors.pageIndicatorSelected
                        } else {
                            TicketsSDKTheme.colors.pageIndicatorUnselected
                        },

                        fontWeight = if (selectedTab == TicketTabs.Tickets) {
                            // Weight marks the selection: SemiBold when Tickets is selected and
                            // Normal otherwise, while maxLines = 1 keeps the title on a single
                            // line.
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        },
                    ),
                    color = if (selectedTab == TicketTabs.Tickets) {
                        TicketsSDKTheme.colors.onSurface
                    } else {
                        TicketsSDKTheme.colors.onSurfaceSecondary
                    },
                    maxLines = 1,
                )
            },
        )

        Tab(
            selected = selectedTab == TicketTabs.Vouchers,
            onClick = remember(onTabSelected) {
                {
                    // Same remembered callback as the Tickets tab, but it reports Vouchers.
                    onTabSelected(TicketTabs.Vouchers)
                }
            },
            text = {
                val tabTitle = stringResource(
                    R.string.tickets_ticket_access_vouchers_tab_title,
                    voucherCount,
                )
                Text(
                    tabTitle,
                    style = TicketsSDKTheme.typography.titleSmall.copy(
                        color = if (selectedTab == TicketTabs.Vouchers) {
                            // voucherCount fills the vouchers title string the same way
                            // ticketCount fills the tickets title.
                            TicketsSDKTheme.colors.pageIndicatorSelected
                        } else {
                            TicketsSDKTheme.colors.pageIndicatorUnselected
                        },

                        fontWeight = if (selectedTab == TicketTabs.Vouchers) {
                            FontWeight.SemiBold
                        } else {
                            FontWeight.Normal
                        },
                    ),
                    color = if (selectedTab == TicketTabs.Vouchers) {
                        TicketsSDKTheme.colors.onSurface
                    } else {
                        TicketsSDKTheme.colors.onSurfaceSecondary
                    },
                    maxLines = 1,
                )
            },
        )
    }
}

@Preview
@Composable
fun TicketDetailsTabLightPreview() {
    TicketsSDKTheme {
        // Renders Tickets selected with one ticket and one voucher, and passes a callback that
        // does nothing, so tapping a tab leaves the selection unchanged.
        TicketDetailsTab(
            selectedTab = TicketTabs.Tickets,
            ticketCount = 1,
            voucherCount = 1,
            onTabSelected = {},
        )
    }
}

@Preview
@Composable
fun TicketDetailsTabDarkPreview() {
    TicketsSDKTheme {
        // Uses the same arguments as the light preview.
        TicketDetailsTab(
            selectedTab = TicketTabs.Tickets,
            ticketCount = 1,
            voucherCount = 1,
            onTabSelected = {},
        )
    }
}
