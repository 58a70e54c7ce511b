/*
 * Holds pending assigns in memory as a single list; each save replaces everything, so a read
 * returns what the latest save stored, or an empty list before any save.
 */
package com.dranotix.tickets.newarchitecture.events.local.pendingtransfers.assigns

import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.DbPendingAssign
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.PendingAssignLocalDataSource

internal class PendingAssignsCacheImpl : PendingAssignLocalDataSource {

    private val _assigns = mutableListOf<DbPendingAssign>()

    override suspend fun getPendingAssigns(): List<DbPendingAssign> {
        return _assigns
    }

    override suspend fun savePendingAssigns(assigns: List<DbPendingAssign>) {
        // Clearing before adding means saving an empty list empties the cache.
        _assigns.clear()
        _assigns.addAll(assigns.toList())
    }
}
