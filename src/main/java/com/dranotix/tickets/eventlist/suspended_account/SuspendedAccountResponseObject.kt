package com.dranotix.tickets.eventlist.suspended_account

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log

import com.google.gson.annotations.SerializedName as c_2

import java.io.Serializable

data class SuspendedAccountResponseObject(
    @field:c_2("supportEmail") var supportEmail: String? = null,
    @field:c_2("supportPhone") var supportPhone: String? = null,
    @field:c_2("errorType") var errorType: ErrorType? = null,
    @field:c_2("errorCode") var errorCode: String? = null,
    @field:c_2("message") var message: String? = null
): Serializable {
    @Instrumented
    companion object {
        private const val TAG = "SuspendedAccountResponseObject"
        /**
         * Fixed so serialized instances stay readable; changing it makes previously serialized
         * objects fail to deserialize.
         */
        private const val serialVersionUID = 1155370689658360370L
        /**
         * Any parsing failure is logged and yields null instead of throwing, so callers must
         * handle a null result.
         */
        fun fromJson(response: String?): SuspendedAccountResponseObject? {
            return try {
                GsonInstrumentation.fromJson(com.google.gson.GsonBuilder().create(), response, SuspendedAccountResponseObject::class.java)
            } catch (ex: Exception) {
                Log.e(TAG, "fromJson: ${ex.message}")
                return null
            }
        }
    }
}
