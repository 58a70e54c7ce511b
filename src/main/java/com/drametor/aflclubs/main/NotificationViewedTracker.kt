/*
 * Builds the tracking event recorded when the app is opened from a notification. track runs inside
 * the given TrackingScope: it attaches a notification event with the OPEN_APP action and logs the
 * notifications screen. It then names the event "Notification Viewed", adds properties and returns
 * the built event.
 */
package com.drametor.aflclubs.main

import tracking.TrackingScope
import trackingevents.NotificationAction
import trackingevents.NotificationEvent
import trackingevents.TrackingEvent
import trackingtypes.EventCategory
import trackingtypes.EventType

internal class NotificationViewedTracker(
    private val title: String,
    private val message: String,
    private val alertId: String,
    private val channelId: String,
) {

    suspend fun track(scope: TrackingScope): TrackingEvent = scope.run {
        event(
            NotificationEvent(
                title = title,
                message = message,
                alertId = alertId,
                channelId = channelId,
                action = NotificationAction.OPEN_APP,
            ),
        )
        logScreen("notifications")
        track("Notification Viewed", EventCategory.NOTIFICATION, EventType.EVENT)
        addProperties()
        build()
    }
}
