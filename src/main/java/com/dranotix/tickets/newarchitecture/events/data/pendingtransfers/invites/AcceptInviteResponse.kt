/*
 * Turns the JSON body returned when an invite is accepted into a polling key and a polling rate.
 * The `fromJson` helper returns null instead of throwing when the text cannot be parsed.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log

import com.google.gson.annotations.SerializedName

data class AcceptInviteResponse(
    @SerializedName("polling_key") val pollingKey: String? = null,
    @SerializedName("polling_rate") var pollingRate: Long = 5000
) {
    @Instrumented
    companion object {
        private const val TAG = "AcceptInviteResponse"

        fun fromJson(response: String?): AcceptInviteResponse? =
            try {
                GsonInstrumentation.fromJson(com.google.gson.GsonBuilder().create(), response, AcceptInviteResponse::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
    }
}
