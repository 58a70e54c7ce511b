/*
 * Parses a JSON response body into a serializable record of support contact details, error type,
 * error code and message, each nullable and left null when its key is absent. The companion's
 * fromJson builds a fresh default Gson per call and routes parsing through the New Relic
 * instrumentation wrapper.
 */
package com.dranotix.tickets.eventlist.suspended_account

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SuspendedAccountResponseObject(
    @field:SerializedName("supportEmail") var supportEmail: String? = null,
    @field:SerializedName("supportPhone") var supportPhone: String? = null,
    @field:SerializedName("errorType") var errorType: ErrorType? = null,
    @field:SerializedName("errorCode") var errorCode: String? = null,
    @field:SerializedName("message") var message: String? = null
): Serializable {
    @Instrumented
    companion object {
        private const val TAG = "SuspendedAccountResponseObject"
        private const val serialVersionUID = 1155370689658360370L
        fun fromJson(response: String?): SuspendedAccountResponseObject? {
            return try {
                GsonInstrumentation.fromJson(com.google.gson.GsonBuilder().create(), response, SuspendedAccountResponseObject::class.java)
            } catch (ex: Exception) {
                Log.e(TAG, "fromJson: ${ex.message}")
                // Any exception becomes a logged message and a null result, so callers cannot tell
                // a parse failure from other nulls.
                return null
            }
        }
    }
}
