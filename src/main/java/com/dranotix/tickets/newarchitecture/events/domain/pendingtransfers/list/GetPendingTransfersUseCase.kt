/*
 * Returns one list of pending transfers: pending assigns always, plus pending invites when
 * transfers are enabled in config, with a failed fetch of either kind adding nothing.
 */
package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.list

import com.dranotix.core.arch.domain.result.getOrNull
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfersRepository

class GetPendingTransfersUseCase(
    private val pendingTransfersRepository: PendingTransfersRepository,
    private val configManager: ConfigManager
) {

    suspend operator fun invoke(forceUpdate: Boolean): List<PendingTransfer> {
        // forceUpdate reaches only the assigns fetch, and getOrNull turns a failed result into
        // null.
        val pendingAssigns = pendingTransfersRepository
            .getPendingAssigns(forceUpdate)
            .getOrNull()

        // When the transfer flag is off, the invites call is never made.
        val pendingInvites = if (configManager.isTransferEnabled)
            pendingTransfersRepository
                .getPendingInvites()
                .getOrNull()
        else
            null

        // Invites come first, so 2 invites and 3 assigns give 5 items with the invites at indices
        // 0 and 1.
        return (pendingInvites ?: listOf()) + (pendingAssigns ?: listOf())
    }
}
