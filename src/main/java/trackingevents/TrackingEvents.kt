/*
 * Holds the data that TrackingScope reads from a notification and the finished event it builds,
 * whose properties are all strings.
 */
package trackingevents

import trackingtypes.EventCategory
import trackingtypes.EventType

data class NotificationEvent(
    val title: String,
    val message: String,
    val alertId: String,
    val channelId: String,
    val action: NotificationAction,
)

enum class NotificationAction { OPEN_APP }

data class TrackingEvent(
    val name: String,
    val category: EventCategory,
    val type: EventType,
    val screen: String?,
    val properties: Map<String, String>,
)
