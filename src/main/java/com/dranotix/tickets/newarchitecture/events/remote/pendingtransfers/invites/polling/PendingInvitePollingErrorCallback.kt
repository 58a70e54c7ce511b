/*
 * Failure handler for a suspended polling call that resumes the waiting continuation with the
 * error, so the suspended caller receives that exception.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling

import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class PendingInvitePollingErrorCallback(
    private val continuation: Continuation<TransferPollingResponse>
) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) = continuation.resumeWithException(err)
}
