/*
 * Collects the options for a verification request and asks the SDK's authentication object for the
 * matching intent.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class MFAIntentBuilder(private val activity: Activity, private val memberId: String) {
    /**
     * If the setters are never called, build sends false and an empty map.
     */
    private var smartQueue = false
    private var additionalProperties: Map<String, String> = emptyMap()

    internal fun smartQueue(smartQueue: Boolean): MFAIntentBuilder {
        this.smartQueue = smartQueue
        return this
    }

    internal fun additionalProperties(properties: Map<String, String>) = apply { additionalProperties = properties }

    /**
     * Returns null when TicketsSDKSingleton has no authentication object, so callers must handle a
     * missing intent.
     */
    internal fun build(): Intent? {
        return TicketsSDKSingleton.getTMAuthentication()?.let { it ->
            return it.getMFAIntent(activity, memberId, smartQueue, additionalProperties)
        }
    }
}
