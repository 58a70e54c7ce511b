/*
 * List screen state whose null defaults mean no error message and no assigns loaded.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

data class PendingAssignsState(
    val errorMsg: String? = null,
    val assigns: List<PendingTransfer.Assign>? = null
)
