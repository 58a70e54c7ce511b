/*
 * Turns on the view's showUpgradesMessage flag when true arrives. A false value leaves the flag
 * unchanged.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.FlowCollector

internal class ObserveUpgradeCollector(
    private val view: EventTicketsListView,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            view.showUpgradesMessage = true
        }
    }
}
