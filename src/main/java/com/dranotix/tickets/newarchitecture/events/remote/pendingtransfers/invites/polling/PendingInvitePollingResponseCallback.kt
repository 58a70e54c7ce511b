/*
 * Success handler for a polling request that decodes the JSON body into the
 * TransferPollingResponse subtype matching the polling type, then resumes the suspended caller
 * with that result.
 */
package com.dranotix.tickets.newarchitecture.events.remote.pendingtransfers.invites.polling

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@Instrumented
internal class PendingInvitePollingResponseCallback(
    private val pollingType: TransferPollingType,
    private val continuation: Continuation<TransferPollingResponse>
) : (String) -> Unit {
    override fun invoke(json: String) {
        try {
            // The when is an expression with no else, so it must cover Accept, Cancel and Create;
            // any new polling type needs its response class added here.
            val pollingResponse = with(pollingType) {
                GsonInstrumentation.fromJson(
                    Gson(),
                    json,
                    when (this) {
                        is TransferPollingType.Accept -> TransferPollingResponse.Accept::class.java
                        is TransferPollingType.Cancel -> TransferPollingResponse.Cancel::class.java
                        is TransferPollingType.Create -> TransferPollingResponse.Create::class.java
                    }
                )
            }
            // This callback resumes only on success, and the error callback covers the failure
            // path for the same continuation.
            continuation.resume(pollingResponse)
        } catch (cE: ClassCastException) {
            cE.printStackTrace()
        }
    }
}
