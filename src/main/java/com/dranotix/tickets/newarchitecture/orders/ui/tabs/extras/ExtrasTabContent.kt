/*
 * Renders the extras tab by passing the event info, refresh callback and modifier straight to
 * AddOnsWebView, which uses its default view model.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.extras

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.EventInfo

@Composable
fun ExtrasTabContent(eventInfo: EventInfo, onRefresh: () -> Unit, modifier: Modifier) {
    AddOnsWebView(
        eventInfo,
        onRefresh,
        modifier = modifier
    )
}
