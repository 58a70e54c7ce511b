/*
 * Reads and writes stored pending assignments as DbPendingAssign rows, from suspend functions.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

internal interface PendingAssignLocalDataSource {
    suspend fun getPendingAssigns(): List<DbPendingAssign>
    suspend fun savePendingAssigns(assigns: List<DbPendingAssign>)
}
