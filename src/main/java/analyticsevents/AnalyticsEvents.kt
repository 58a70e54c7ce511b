package analyticsevents

data class ShareEvent(val title: String, val shareReferrerName: String? = null)

data class NotificationEventData(
    val title: String,
    val message: String,
    val alertId: String,
    val channelId: String,
    val action: NotificationAction,
)

enum class NotificationAction { RECEIVED }
