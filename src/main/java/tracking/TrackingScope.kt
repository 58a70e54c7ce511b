/*
 * Collects one event's parts through setter calls, then build() makes a TrackingEvent from them.
 * addProperties copies the notification that event() has set at that moment, so it does nothing if
 * called before event(). Without track(), the name stays empty and the NOTIFICATION and EVENT
 * defaults are kept.
 */
package tracking

import trackingevents.NotificationEvent
import trackingevents.TrackingEvent
import trackingtypes.EventCategory
import trackingtypes.EventType

/** Builds one tracking event: its data, screen, name and properties. */
class TrackingScope {
    private var event: NotificationEvent? = null
    private var screen: String? = null
    private var name = ""
    private var category = EventCategory.NOTIFICATION
    private var type = EventType.EVENT
    private val properties = mutableMapOf<String, String>()

    fun event(event: NotificationEvent) {
        this.event = event
    }

    fun logScreen(screen: String) {
        this.screen = screen
    }

    fun track(name: String, category: EventCategory, type: EventType) {
        this.name = name
        this.category = category
        this.type = type
    }

    /** Adds the event's data as properties. */
    fun addProperties() {
        event?.let {
            // Repeated calls overwrite the same five keys. The action is stored by its enum name,
            // for example "OPEN_APP".
            properties += mapOf(
                "title" to it.title, "message" to it.message, "alert_id" to it.alertId,
                "channel_id" to it.channelId, "action" to it.action.name,
            )
        }
    }

    fun build() = TrackingEvent(name, category, type, screen, properties.toMap())
}
