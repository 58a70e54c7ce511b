/*
 * Models the JSON reply to a cancel-transfer request and converts it to and from text with Gson,
 * routed through New Relic's GsonInstrumentation wrapper. The outer class holds job state flags, a
 * polling link and a list of status records. The companion's fromJson and toJson are the only
 * entry points. A new Gson instance is built on every call, so no parser state is shared between
 * calls.
 */
package com.dranotix.tickets.transfer

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.UnprocessedOrder

/**
 * Gson fills these fields by reflection from the JSON names in the annotations. pollingKey and
 * pollingRate have no annotation, so they match JSON keys with those exact names. No no-argument
 * constructor exists, so Gson may not run this constructor. The Kotlin defaults, such as wait 0 or
 * an empty statusRecords, can then hold only for objects built in code. Keys missing from parsed
 * JSON stay null, 0 or false.
 */
data class TmxCancelTransferResponseBody(
    @SerializedName("wait")
    var wait: Int = 0,
    @SerializedName("polling_url")
    var pollingUrl: String? = null,
    @SerializedName("polling_link")
    var pollingLink: PollingLink? = null,
    @SerializedName("job_guid")
    var jobGuid: String? = null,
    @SerializedName("job_type")
    var jobType: String? = null,
    @SerializedName("current_status")
    var currentStatus: String? = null,
    @SerializedName("last_updated")
    var lastUpdated: String? = null,
    @SerializedName("completed")
    var isCompleted: Boolean = false,
    @SerializedName("succeeded")
    var isSucceeded: Boolean = false,
    @SerializedName("failed")
    var isFailed: Boolean = false,
    @SerializedName("status_records")
    var statusRecords: List<StatusRecord>? = ArrayList(),
    @SerializedName("inconsistent_state")
    var isInconsistentState: Boolean = false,
    val pollingKey: String?,
    @SerializedName("transferReference")
    val transferId: String?,
    @SerializedName("transferStatus")
    val pollingStatus: PollingTransferStatus?,
    @SerializedName("unprocessedOrder")
    val unprocessedOrder: UnprocessedOrder?,
    val pollingRate: Long?
) {
    /**
     * Nested object read from "polling_link", describing where and how to poll next.
     */
    data class PollingLink(
        @SerializedName("description")
        var description: String? = null,
        @SerializedName("href")
        var href: String? = null,
        @SerializedName("method")
        var method: String? = null,
        @SerializedName("rel")
        var rel: String? = null
    )

    /**
     * One entry of "status_records", with its own success and failure flags.
     */
    data class StatusRecord(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("timestamp")
        var timestamp: String? = null,
        @SerializedName("succeeded")
        var isSucceeded: Boolean = false,
        @SerializedName("failed")
        var isFailed: Boolean = false
    )

    @Instrumented
    companion object {
        /**
         * Convert JSON to class
         *
         * @param response json string representation of response
         * @return parsed TmxCancelTransferResponseBody
         */
        fun fromJson(response: String?): TmxCancelTransferResponseBody? {
            // A null or empty response yields null rather than an exception, so callers must check
            // the result.
            return GsonInstrumentation.fromJson(Gson(), response, TmxCancelTransferResponseBody::class.java)
        }

        /**
         * Convert class to JSON
         *
         * @param tmxCancelTransferResponseBody response body
         * @return JSON representation of TmxCancelTransferResponseBody class
         */
        fun toJson(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?): String? {
            // For a null argument Gson writes the literal text "null", not a Kotlin null.
            return GsonInstrumentation.toJson(Gson(), tmxCancelTransferResponseBody)
        }
    }
}
