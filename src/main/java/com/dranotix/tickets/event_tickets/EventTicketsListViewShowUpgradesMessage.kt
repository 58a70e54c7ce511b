/*
 * When run as a suspend block, calls orderUpgraded with false and ignores the coroutine scope it
 * receives.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.util.AppTransactionJSInterfaceFlow
import kotlinx.coroutines.CoroutineScope

internal class EventTicketsListViewShowUpgradesMessage : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AppTransactionJSInterfaceFlow.orderUpgraded(false)
    }
}
