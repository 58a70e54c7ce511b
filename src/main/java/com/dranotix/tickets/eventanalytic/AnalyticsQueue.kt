/*
 * Stand-in for the analytics service (a vendor's collection endpoint that can't be had): it keeps
 * the SDK's events in memory, tagged with the device info and API key, and "sends" a batch by
 * dropping it. Nothing leaves the device.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import org.json.JSONObject

class AnalyticsQueue(private val context: Context, private val deviceInfo: JSONObject?) {

    enum class AnalyticsEventType { DEVICE_INFO, NTP_SYNC, RET_SCREENSHOT, LOGIN, DATETIME_CHANGED, SECURE_VIEW_NOT_REFRESHED, RENDER_BARCODE }

    private val events = mutableListOf<JSONObject>()
    private var batchSize = DEFAULT_BATCH_SIZE
    private var apiKey: String? = null

    @Synchronized
    fun putEvent(event: JSONObject) {
        events += event.put("device", deviceInfo).put("apiKey", apiKey)
        if (events.size >= batchSize) send()
    }

    fun setBatchSize(size: Int) {
        batchSize = size.coerceAtLeast(1)
    }

    fun setApiKey(key: String) {
        apiKey = key
    }

    @Synchronized
    fun clearCache() = events.clear()

    @Synchronized
    fun send() = events.clear()

    companion object {
        private const val DEFAULT_BATCH_SIZE = 20

        fun makeAnalyticsEvent(type: AnalyticsEventType, data: JSONObject? = null): JSONObject =
            JSONObject().put("type", type.name).put("data", data).put("ts", System.currentTimeMillis())
    }
}
