/*
 * Parses an alert message JSON payload into a model with a title, a body, trigger-point metadata
 * and a list of actions. fromJson builds a Gson instance from GsonFactory and hands it to
 * GsonInstrumentation to decode the whole payload in one call. On a JsonParseException it logs
 * the message and falls back to an empty object.
 */
package com.dranotix.tickets.common

import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.util.Log
import json.GsonFactory
import com.google.gson.JsonParseException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmxAlertMessageResponseObject(
    var title: String? = null,
    var body: String? = null,
    var meta: Meta? = null,
    var actions: List<Action> = arrayListOf()
) {
    @Serializable
    data class Action(@SerialName("title") var actionTitle: String? = null, @SerialName("type") var actionType: String? = null)

    @Serializable
    data class Meta(@SerialName("trigger_point") var triggerPoint: String? = null)

    @Instrumented
    companion object {
        private const val TAG = "TmxAlertMessageResponseObject"

        fun fromJson(response: String): TmxAlertMessageResponseObject {
            val gson = GsonFactory().create()
            return try {
                GsonInstrumentation.fromJson(gson, response, TmxAlertMessageResponseObject::class.java)
            } catch (e: JsonParseException) {
                Log.e(TAG, "fromJson: ${e.message}")
                // Returns an instance with a null title, body and meta and an empty action list,
                // so callers get an object instead of an exception.
                TmxAlertMessageResponseObject()
            }
        }
    }
}
